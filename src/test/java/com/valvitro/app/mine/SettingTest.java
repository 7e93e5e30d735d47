/*
 * Runs the settings screen reached from the me tab under Robolectric against the stub server, and
 * checks the process's default uncaught-exception handler. Each feedback row opens a page whose
 * submitted text must reach the server's message list. The version row asks the server for its
 * latest version. The test controls that version by pointing the stub at an edited copy of its
 * seed file through a system property, then resetting the stub. Failure cases make the stub fail
 * its next answer or stop it before each tap, and every check waits on screen text or dialogs
 * rather than on timing.
 */
package com.valvitro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valvitro.app.R;
import com.valvitro.app.ui.mine.AppInformationActivity;
import com.valvitro.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Settings (feedback, app information, version check) and crash reporting. */
public class SettingTest extends MeTestBase {

    /**
     * Signs in through the me tab as the given user, teacher or not, and taps the settings entry;
     * later taps start their pages from the screen this returns.
     */
    private static Activity settings(String phone, boolean teacher) {
        return open(meTab(phone, teacher), R.id.tv_center_setting);
    }

    /**
     * Fills and submits one feedback page. Waiting for that page to finish before returning keeps
     * two sends in order, so the server's message list below holds them in send order.
     */
    private static void send(Activity setting, int row, String text) {
        Activity page = open(setting, row);
        type(page, R.id.edit_content, text);
        click(page.findViewById(R.id.btn_submit));
        waitFor(page::isFinishing);
    }

    @Test
    public void suggestionAndComplaintReachTheServerAndAppInformationOpens() {
        Activity setting = settings("13900000012", false);
        send(setting, R.id.tv_setting_jianyi, "希望增加夜间模式");
        send(setting, R.id.tv_setting_tousu, "有老师发广告");
        // Both messages carry an empty mid and model 1. Only content and type differ: the
        // suggestion row sends type 2 and the complaint row sends type 1.
        assertEquals("[{mid=, content=希望增加夜间模式, model=1, type=2, from=12}, "
                + "{mid=, content=有老师发广告, model=1, type=1, from=12}]", StubServer.messages().toString());

        Activity info = open(setting, R.id.tv_setting_jianjie);
        assertEquals(AppInformationActivity.class, info.getClass());
        // A page with an empty text view would pass the class check alone, so the length check
        // shows that the information page filled its body.
        assertTrue(text(info, R.id.tv_ap_information).length() > 0);
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersTheServersNewerVersionAndDownloadsIt() throws Exception {
        // The seed copy differs from the shipped seed only in the latest version code, which is
        // replaced by the app's own code asserted below, so the first check finds nothing newer.
        File seed = File.createTempFile("seed", ".json");
        String json = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        Files.write(seed.toPath(), json.replace("\"1000040\"", "\"1000036\"").getBytes(StandardCharsets.UTF_8));
        System.setProperty("valvitro.stub.seed", seed.getPath());
        Activity setting = settings("13800000002", true);
        // the version shown and checked is the app's own
        PackageInfo app = setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0);
        assertEquals(app.versionName, text(setting, R.id.tv_setting_version));
        assertEquals(1000036, app.versionCode);
        try {
            // The reset makes the server reload with the property set. The finally block clears
            // the property and resets again even when the wait fails, so the second check and
            // later tests see the shipped seed with its newer version.
            StubServer.reset();
            click(setting.findViewById(R.id.app_version_lay));
            waitFor(() -> screenText(setting).contains("已是最新版本"));
        } finally {
            System.clearProperty("valvitro.stub.seed");
            StubServer.reset();
        }
        // With the shipped seed back, the same row offers version 1000040 in a dialog that carries
        // its release note. Accepting it queues a download whose address names that version's
        // package.
        click(setting.findViewById(R.id.app_version_lay));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.getContentView().getText().toString().contains("招生公告支持搜索"));
        click(offer.getActionButton(DialogAction.POSITIVE));
        DownloadManager downloads = (DownloadManager) setting.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://www.campus-host.example:9100/app/valvitro-1000040.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void uncaughtMainThreadExceptionIsReported() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The installed default handler must be exactly the class named here. Calling it directly
        // with the main thread reports a crash without ending the test run.
        assertEquals("im.fir.sdk.r", handler.getClass().getName());
        handler.uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("me tab broke"));
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FIR")) {
            // The |= keeps a match once found, so a single log entry under the tag that holds both
            // the uncaught flag and the exception's message is enough.
            reported |= item.msg.contains("uncaught=true") && item.msg.contains("me tab broke");
        }
        assertTrue(reported);
    }

    @Test
    public void versionCheckFailuresEndTheSpinnerAndSaySo() {
        Activity setting = settings("13800000002", true);
        // an HTTP error, a refusal, then no server at all
        for (int status : new int[]{500, 200, 0}) {
            // A positive status makes the stub fail only the next version request, and zero stops
            // the server. Each of the three taps must still end with the load-failure text on
            // screen.
            if (status > 0) StubServer.failNext("api/index/getVersion", status); else StubServer.stop();
            click(setting.findViewById(R.id.app_version_lay));
            waitFor(() -> screenText(setting).contains("抱歉，加载失败"));
        }
    }
}
