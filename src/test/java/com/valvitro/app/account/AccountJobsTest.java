/*
 * Walks the account screens against the stub server: each test builds a screen, types, clicks,
 * follows started intents with startNext and waits on the looper for network work to land. Helpers
 * share the steps: click idles the main looper after each click, dialogOf ties a dialog to its
 * activity by unwrapping contexts, pick and clickText choose rows in DataListActivity, and
 * fillRegistration brings a form to an enabled next button. Gallery answers MediaStore queries so
 * photo picks resolve to real files. Results are read back through StubServer, ClientUserManager,
 * DemoContext and the IM client.
 */
package com.valvitro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.study.client.dao.DemoContext;
import com.valvitro.app.AppTestBase;
import com.valvitro.app.R;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.modle.account.TeacherRegisterRequest;
import com.valvitro.app.ui.account.AgreementActivity;
import com.valvitro.app.ui.account.DataListActivity;
import com.valvitro.app.ui.account.GetPassWordActivty;
import com.valvitro.app.ui.account.LoginActivity;
import com.valvitro.app.ui.account.RegisterActivity;
import com.valvitro.app.ui.account.StartRegisterActivity;
import com.valvitro.app.ui.account.TeacherActivity;
import com.valvitro.app.ui.main.MainActivity;
import com.valvitro.app.ui.mine.SettingActivity;
import com.valvitro.app.widget.UpLoadFileDialog;
import com.valvitro.stub.server.StubServer;


import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

/**
 * The account jobs run as a user would: entry screen, registration of both roles, login, password
 * reset, agreement, logout and the expired-session dialog.
 */
public class AccountJobsTest extends AppTestBase {

    /**
     * Reused by every registration test; it relies on the StubServer.reset the base class runs
     * before each test.
     */
    private static final String NEW_PHONE = "13700000007";

    /**
     * The intent decides whether the entry screen shows its review notice, as the first test
     * checks.
     */
    private static StartRegisterActivity entry(Intent intent) {
        return Robolectric.buildActivity(StartRegisterActivity.class, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, which also lets ButterKnife take the next click. */
    private static void click(Activity a, int id) {
        // performClick runs the handler at once; work it posts to the main looper runs only on the
        // idle.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        // Null means no error is set, which tells a refused field from an accepted one.
        return e == null ? null : e.toString();
    }

    /**
     * The newest dialog showing on the activity that passes the test (activities of earlier tests
     * live on, and a session they lost makes each of them show BaseActivity's dialog), or null.
     */
    private static Dialog dialogOf(Activity owner, Predicate<Dialog> which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so of several matching dialogs the latest one wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c != owner && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            // isShowing skips dialogs that were shown and later dismissed but still sit in the
            // shown list.
            if (c == owner && shown.get(i).isShowing() && which.test(shown.get(i))) return shown.get(i);
        }
        return null;
    }

    private static MaterialDialog notice(Activity owner, String text) {
        // getContentView is null on a MaterialDialog without plain content text, so those are
        // skipped rather than throwing.
        return (MaterialDialog) dialogOf(owner, d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getContentView() != null && ((MaterialDialog) d).getContentView().getText().toString().contains(text));
    }

    /** Clicks the first shown TextView with the text (a row in a list). */
    private static boolean clickText(View view, String text) {
        // The whole text must equal the entry; a row whose text only contains it is not clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order is clicked and the
            // search stops there.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Opens the picker the click on the row starts and picks the entry, as DataListActivity shows it. */
    private static DataListActivity pick(Activity from, int row, String entry) {
        click(from, row);
        // The picker intent appears only after the click's work finishes, so this waits instead of
        // reading it at once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        DataListActivity list = startNext(from);
        // The entry is the assertion message, so a failure names the row that was missing.
        assertTrue(entry, clickText(list.getWindow().getDecorView(), entry));
        return list;
    }

    /** The registration form, filled after asking for a code (the countdown runs on the button). */
    private static RegisterActivity fillRegistration(boolean teacher) {
        StartRegisterActivity entry = entry(new Intent());
        // Both roles open RegisterActivity; the entry test shows the teacher button adds
        // Bundle_is_teacher true.
        click(entry, teacher ? R.id.btn_register_teacher : R.id.btn_register_students);
        RegisterActivity form = startNext(entry);
        type(form, R.id.edit_reg_phone, NEW_PHONE);
        click(form, R.id.btn_reg_send_code);
        Button send = (Button) form.findViewById(R.id.btn_reg_send_code);
        assertFalse(send.isEnabled());
        // A regex, since the seconds shown before the fixed suffix depend on timing.
        assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+秒后重新获取"));
        // The code request finishes off the main thread; StubServer holds the code once the
        // request arrives.
        waitFor(() -> StubServer.lastCode(NEW_PHONE) != null);
        // Advancing the looper clock by 60 seconds must run out the countdown; the button is then
        // enabled with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals(form.getString(R.string.account_get_phone_check_num), send.getText().toString());
        // Typing the code StubServer issued for this phone is what lets the registration be
        // accepted.
        type(form, R.id.edit_reg_code, StubServer.lastCode(NEW_PHONE));
        type(form, R.id.edit_reg_password, "654321");
        type(form, R.id.edit_reg_name, teacher ? "林老师" : "周同学");
        type(form, R.id.edit_reg_mail, "new@valvitro.example");
        // With every field filled, next stays disabled until the agreement box is checked.
        assertFalse(form.findViewById(R.id.btn_reg_next).isEnabled());
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        assertTrue(form.findViewById(R.id.btn_reg_next).isEnabled());
        return form;
    }

    @Test
    public void entryScreenOpensEachRoleAndShowsReviewNotice() {
        StartRegisterActivity entry = entry(new Intent());
        int[] buttons = {R.id.btn_register_students, R.id.btn_register_teacher, R.id.btn_student_login, R.id.btn_teacher_login};
        Class<?>[] next = {RegisterActivity.class, RegisterActivity.class, LoginActivity.class, LoginActivity.class};
        for (int i = 0; i < 4; i++) {
            click(entry, buttons[i]);
            Intent started = shadowOf(entry).getNextStartedActivity();
            assertEquals(next[i].getName(), started.getComponent().getClassName());
            // Odd indexes are the teacher buttons: i=1 (register teacher) expects true, i=2
            // (student login) expects false.
            assertEquals(i % 2 == 1, started.getBooleanExtra("Bundle_is_teacher", false));
        }
        // A plain intent shows no review notice; REGIST true makes the same screen show it.
        assertNull(notice(entry, "审核"));
        assertNotNull(notice(entry(new Intent().putExtra(RegisterActivity.REGIST, true)), "审核"));
    }

    @Test
    public void studentRegistersAndIsSignedIn() {
        RegisterActivity form = fillRegistration(false);
        click(form, R.id.btn_reg_next);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertTrue(startNext(form) instanceof MainActivity);
        // The new id comes from the stored user and is then matched against the local contact row
        // and the IM session.
        String id = String.valueOf(ClientUserManager.getUser().getId());
        assertEquals(NEW_PHONE, ClientUserManager.getUser().getPhone());
        assertFalse(ClientUserManager.isTeacher());
        assertEquals("周同学", DemoContext.getInstance().getUserInfosById(id).getUsername());
        assertEquals(id, RongIM.getInstance().getRongIMClient().getCurrentUserId());
        // A non-null login for the new phone shows the server kept the account.
        assertNotNull(StubServer.loginJson(NEW_PHONE, false));
    }

    @Test
    public void registrationShowsFieldErrorsAndTheServersMessage() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits fail the phone format check locally, so no code is requested and the send
        // button stays enabled.
        type(form, R.id.edit_reg_phone, "1380000");
        click(form, R.id.btn_reg_send_code);
        assertEquals(form.getString(R.string.phone_style_error), error(form, R.id.edit_reg_phone));
        assertTrue(form.findViewById(R.id.btn_reg_send_code).isEnabled());

        type(form, R.id.edit_reg_phone, NEW_PHONE);
        type(form, R.id.edit_reg_code, "123456");
        // A five-character password fails the local password rule and is shown as the field's
        // error.
        type(form, R.id.edit_reg_password, "12345");
        type(form, R.id.edit_reg_name, "周同学");
        type(form, R.id.edit_reg_mail, "new@valvitro.example");
        ((CheckBox) form.findViewById(R.id.cb_agreement)).setChecked(true);
        click(form, R.id.btn_reg_next);
        assertEquals(form.getString(R.string.passwrod_style_error), error(form, R.id.edit_reg_password));

        type(form, R.id.edit_reg_password, "654321");
        click(form, R.id.btn_reg_next);
        // A well-formed but never issued code is refused by the server; its message shows and no
        // account or next screen follows.
        waitFor(() -> screenText(form).contains("验证码错误或已失效"));
        assertNull(StubServer.loginJson(NEW_PHONE, false));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    /** A photo in the gallery: a real PNG file and the MediaStore row that answers its path. */
    private static Uri galleryPhoto(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 30 PNG, so the picked path holds a decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The absolute path rides in the query string, which Gallery returns as DATA; the name in
        // the path keeps each photo's uri distinct.
        return Uri.parse("content://media/external/images/media/" + name + "?" + file.getAbsolutePath());
    }

    /** MediaStore stand-in: the DATA column of an image row is the path carried in the uri's query. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // One row for every query, whatever the projection or selection, holding the uri's
            // query as the file path.
            cursor.addRow(new Object[]{uri.getQuery()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Returns null here; the recreation test overrides it so the camera's output uri is the
         * prepared photo.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    private static void choosePhoto(TeacherActivity teacher, int button, String name) throws Exception {
        click(teacher, button);
        // The add button opens the upload dialog; its gallery button starts the pick intent whose
        // type is checked next.
        dialogOf(teacher, d -> d instanceof UpLoadFileDialog).findViewById(R.id.btn_link_photo).performClick();
        Intent request = shadowOf(teacher).getNextStartedActivity();
        assertEquals("image/*", request.getType());
        // receiveResult delivers the gallery uri as the pick's result; the add button hiding shows
        // the screen took the photo.
        shadowOf(teacher).receiveResult(request, Activity.RESULT_OK, new Intent().setData(galleryPhoto(name)));
        assertEquals(View.GONE, teacher.findViewById(button).getVisibility());
    }

    @Test
    public void teacherRegistersWithSchoolAndIdPhotoForReview() throws Exception {
        ShadowContentResolver.registerProviderInternal("media", new Gallery());
        RegisterActivity form = fillRegistration(true);
        click(form, R.id.btn_reg_next);
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        TeacherActivity teacher = startNext(form);

        click(teacher, R.id.btn_register);
        // The empty teacher form is refused with a prompt to complete the profile.
        assertTrue(screenText(teacher).contains("请完善个人信息"));

        pick(teacher, R.id.reg_province, "广东省");
        pick(teacher, R.id.reg_city, "深圳市");
        // Choosing 其他 opens a text input dialog on the picker instead of taking a listed school.
        DataListActivity schools = pick(teacher, R.id.reg_school, "其他");
        MaterialDialog input = (MaterialDialog) dialogOf(schools, d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getInputEditText() != null);
        input.getInputEditText().setText("深圳市第九中学");
        // The typed name, confirmed with the positive button, must end up in ed_school.
        input.getActionButton(DialogAction.POSITIVE).performClick();
        pick(teacher, R.id.reg_teach_type, "高中");
        pick(teacher, R.id.reg_job, "班主任");
        assertEquals("深圳市第九中学", ((TextView) teacher.findViewById(R.id.ed_school)).getText().toString());

        choosePhoto(teacher, R.id.btn_register_add_sfz, "id.png");
        click(teacher, R.id.btn_register);
        waitFor(() -> shadowOf(teacher).peekNextStartedActivity() != null);
        // A successful submit returns to the entry screen, which must then show the review notice.
        StartRegisterActivity back = startNext(teacher);
        assertNotNull(notice(back, "审核"));

        // Only the ID photo was picked: it reached the server and the form was saved with no work
        // photo; the login shows the stage and duty.
        Field request = TeacherActivity.class.getDeclaredField("mRequest");
        // mRequest is private, so reflection reads the request the screen built and sent.
        request.setAccessible(true);
        TeacherRegisterRequest sent = (TeacherRegisterRequest) request.get(teacher);
        // The ID photo's value names a file the stub server received; the work photo field stays
        // null.
        assertNotNull(StubServer.uploadedFile(sent.getCertificatesImg()));
        assertNull(sent.getWorkImg());
        String json = StubServer.loginJson(NEW_PHONE, true);
        // Logging in as the new teacher returns the stage and duty picked above.
        assertTrue(json, json.contains("班主任") && json.contains("高中"));
    }

    /** The form is recreated (process death) while the camera takes the work photo. */
    @Test
    public void teacherPhotosOutliveRecreation() throws Exception {
        Uri shot = galleryPhoto("work.png");
        ShadowContentResolver.registerProviderInternal("media", new Gallery() {
            // The camera's output uri comes from insert, so the capture result points at the
            // prepared photo.
            @Override public Uri insert(Uri uri, ContentValues values) { return shot; }
        });
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<TeacherActivity> screen = Robolectric.buildActivity(TeacherActivity.class,
                new Intent().putExtra("phone", NEW_PHONE)).setup();
        choosePhoto(screen.get(), R.id.btn_register_add_sfz, "id.png");
        click(screen.get(), R.id.btn_register_add_gzz);
        dialogOf(screen.get(), d -> d instanceof UpLoadFileDialog).findViewById(R.id.btn_link_camera).performClick();
        // Only the capture intent is checked; its result is delivered after recreation.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen.get()).getNextStartedActivity().getAction());

        // recreate() destroys and rebuilds the activity from its saved state, so the ID photo and
        // the camera target must survive through that state.
        TeacherActivity teacher = screen.recreate().get();
        // Request code 1002 with no data, so the screen must take the photo from the target it
        // kept across recreation.
        shadowOf(teacher).callOnActivityResult(1002, Activity.RESULT_OK, null);
        assertEquals(View.GONE, teacher.findViewById(R.id.btn_register_add_gzz).getVisibility());
        // Both photos are uploaded before the unfinished form is refused.
        click(teacher, R.id.btn_register);
        waitFor(() -> screenText(teacher).contains("请完善个人信息"));
        Field request = TeacherActivity.class.getDeclaredField("mRequest");
        request.setAccessible(true);
        TeacherRegisterRequest sent = (TeacherRegisterRequest) request.get(teacher);
        assertNotNull(StubServer.uploadedFile(sent.getCertificatesImg()));
        // Both values name files the stub server holds, so the ID photo chosen before recreation
        // was kept too.
        assertNotNull(StubServer.uploadedFile(sent.getWorkImg()));
    }

    private static LoginActivity loginScreen(boolean teacher) {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra(LoginActivity.BUNDLE_KEY, teacher)).setup().get();
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.edit_login_phone, phone);
        type(login, R.id.edit_login_password, password);
        // Goes through click, so the looper is idled and a second login in the same test is not
        // swallowed by the click debounce.
        click(login, R.id.btn_login);
    }

    @Test
    public void bothRolesLogInAndCacheTheirContacts() {
        // Both roles in one test; each login replaces the stored user, so the checks read the user
        // just set.
        for (boolean teacher : new boolean[]{true, false}) {
            LoginActivity login = loginScreen(teacher);
            logIn(login, teacher ? "13800000001" : "13900000011", "123456");
            waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
            assertTrue(startNext(login) instanceof MainActivity);
            assertEquals(teacher, ClientUserManager.isTeacher());
            // The IM client's user id is the seeded user's id: 1 for the teacher, 11 for the
            // student.
            assertEquals(teacher ? "1" : "11", RongIM.getInstance().getRongIMClient().getCurrentUserId());
            // Teacher 王丽's student 韩梅梅 and student 李雷's teacher 陈明 go into the
            // local database.
            String contact = teacher ? "12" : "2";
            // The contact row is written some time after the main screen starts, so the test waits
            // for it.
            waitFor(() -> DemoContext.getInstance().getUserInfosById(contact) != null);
            assertEquals(teacher ? "韩梅梅" : "陈明", DemoContext.getInstance().getUserInfosById(contact).getUsername());
        }
    }

    @Test
    public void loginRefusesWrongPasswordAndInvalidPhone() {
        LoginActivity login = loginScreen(false);
        // Five digits fail the phone check before any request; the next call uses a valid phone
        // with a wrong password, refused by the server.
        logIn(login, "12345", "123456");
        assertEquals(login.getString(R.string.phone_style_error), error(login, R.id.edit_login_phone));
        logIn(login, "13900000011", "999999");
        waitFor(() -> screenText(login).contains("手机号或密码错误"));
        // A refused login leaves no stored user.
        assertNull(ClientUserManager.getUser());
    }

    @Test
    public void passwordResetLetsEachRoleLogInWithTheNewPassword() {
        for (boolean teacher : new boolean[]{false, true}) {
            // Each role gets its own seeded phone, apart from those the login test uses.
            String phone = teacher ? "13800000002" : "13900000012";
            LoginActivity login = loginScreen(teacher);
            click(login, R.id.tv_get_password);
            GetPassWordActivty reset = startNext(login);
            type(reset, R.id.edit_get_passwordphone, phone);
            click(reset, R.id.btn_get_passwordsend_code);
            waitFor(() -> StubServer.lastCode(phone) != null);
            type(reset, R.id.edit_get_passwordcode, StubServer.lastCode(phone));
            type(reset, R.id.edit_get_password, "abcdef");
            click(reset, R.id.btn_reg_next);
            // The reset screen finishing is the sign the server accepted the new password.
            waitFor(reset::isFinishing);

            // Logs in on the login screen that opened the reset, still alive under it.
            logIn(login, phone, "abcdef");
            waitFor(() -> ClientUserManager.isLogin());
            assertEquals(phone, ClientUserManager.getUser().getPhone());
            // Cleared so the next role's isLogin wait cannot pass on the first role's user.
            ClientUserManager.clearUser();
        }
    }

    @Test
    public void refusedPasswordResetKeepsTheForm() {
        GetPassWordActivty reset = Robolectric.buildActivity(GetPassWordActivty.class).setup().get();
        type(reset, R.id.edit_get_passwordphone, "13900000012");
        // A code never issued, so the server refuses the reset.
        type(reset, R.id.edit_get_passwordcode, "0000");
        type(reset, R.id.edit_get_password, "abcdef");
        click(reset, R.id.btn_reg_next);
        waitFor(() -> screenText(reset).contains("验证码错误或已失效"));
        assertFalse(reset.isFinishing());
        // The typed password stays, so only the code needs correcting.
        assertEquals("abcdef", ((EditText) reset.findViewById(R.id.edit_get_password)).getText().toString());
    }

    @Test
    public void agreementOpensFromTheForm() {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(form, R.id.text_agreement);
        AgreementActivity agreement = startNext(form);
        // Matching a prefix is enough to show the agreement string is rendered.
        assertTrue(screenText(agreement).contains(agreement.getString(R.string.user_agreement).substring(0, 10)));
    }

    private static void assertOnlyEntryScreenNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(StartRegisterActivity.class.getName(), next.getComponent().getClassName());
        // Both flags must be set, so the entry screen starts a fresh task with the earlier screens
        // cleared.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, next.getFlags() & task);
        assertNull(ClientUserManager.getUser());
        // A null current id means the IM session ended with the local sign-out.
        assertNull(RongIM.getInstance().getRongIMClient().getCurrentUserId());
    }

    @Test
    public void logoutFromSettingsClearsTheUserAndTheIm() {
        signIn("13900000011", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the main screen connects the IM client as the stored user.
        assertEquals("11", RongIM.getInstance().getRongIMClient().getCurrentUserId());
        click(main, R.id.tab_me);
        click(main, R.id.tv_center_setting);
        SettingActivity setting = startNext(main);
        click(setting, R.id.out_login);
        assertOnlyEntryScreenNext(setting);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void expiredSessionDialogLeadsToTheEntryScreen() {
        signIn("13800000001", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // signing in on another device ends this session: the server refuses its sid
        StubServer.loginJson("13800000001", true);
        // Opening contacts sends a request with the dropped sid, which the main screen answers
        // with the expired-session dialog.
        click(main, R.id.tab_contacts);
        waitFor(() -> notice(main, "过期") != null);
        // Confirming the dialog signs out and opens the entry screen in a new task.
        notice(main, "过期").getActionButton(DialogAction.POSITIVE).performClick();
        assertOnlyEntryScreenNext(main);
    }

    @Test
    public void kickedOfflineDialogLeadsToTheEntryScreen() {
        signIn("13900000011", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fires the IM client's kicked-offline event, which the main screen answers with its own
        // dialog.
        RongIM.getInstance().getRongIMClient().simulateKickedOffline();
        waitFor(() -> notice(main, "该账号已在其他设备上登录") != null);
        // Found again by a shorter part of its text; both searches match the same dialog.
        notice(main, "其他").getActionButton(DialogAction.POSITIVE).performClick();
        assertOnlyEntryScreenNext(main);
    }
}
