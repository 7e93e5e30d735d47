/*
 * Launches the app as the home screen would: resolves the launcher activity through the package
 * manager, builds it with Robolectric and follows its first hand-over. launch prints the class and
 * visible text of the screen finally shown and returns it. Signed out, the entry screen must show
 * its four register and login buttons; signed in as a seeded teacher, the main screen starts on
 * its first tab and the contacts and me tabs swap in their fragments; the last test checks
 * BaseActivity.showKeyboard.
 */
package com.valvitro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.valvitro.app.base.BaseActivity;
import com.valvitro.app.ui.account.StartRegisterActivity;
import com.valvitro.app.ui.contacts.ContactsFragment;
import com.valvitro.app.ui.index.BlankFragment;
import com.valvitro.app.ui.mine.CenterFragment;
import com.valvitro.app.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's Start command: starts the manifest's launcher activity through StudyApplication
 * and prints what the first screen shows.
 */
public class StartAppTest extends AppTestBase {

    private Activity launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The intent carries the app's package, so the lookup matches only this app's launcher
        // activity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity through its start-up lifecycle, so a launcher that hands
        // over has already called finish when it returns.
        Activity first = Robolectric.buildActivity(cls, launcher).setup().get();
        // Signed out, the launcher hands over to the entry screen and closes.
        Activity shown = first.isFinishing() ? startNext(first) : first;
        System.out.println("=== " + shown.getClass().getSimpleName() + " ===\n" + screenText(shown));
        return shown;
    }

    @Test
    public void signedOutShowsEntryScreenWithItsFourButtons() throws Exception {
        Activity shown = launch();
        assertEquals(StartRegisterActivity.class, shown.getClass());
        String text = screenText(shown);
        for (int id : new int[]{R.id.btn_register_students, R.id.btn_register_teacher,
                R.id.btn_student_login, R.id.btn_teacher_login}) {
            assertTrue(shown.findViewById(id).isShown());
        }
        assertTrue(text, text.contains("登录"));
    }

    private static Fragment shownFragment(Activity activity) {
        // main_content is the container the tab fragments go into, so the fragment found there is
        // the current tab.
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void signedInShowsMainTabsRoleContactsAndMe() throws Exception {
        signIn("13800000001", true);
        Activity main = launch();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(shownFragment(main) instanceof BlankFragment);

        main.findViewById(R.id.tab_contacts).performClick();
        // The tab switch completes on later looper passes, so waitFor idles the looper until the
        // new fragment is in place.
        waitFor(() -> shownFragment(main) instanceof ContactsFragment);

        main.findViewById(R.id.tab_me).performClick();
        waitFor(() -> shownFragment(main) instanceof CenterFragment);
        assertEquals("王丽", ((TextView) main.findViewById(R.id.tv_center_user_name)).getText().toString());
    }

    @Test
    public void showKeyboardKeepsTheKeyboardShown() throws Exception {
        Activity shown = launch();
        ((BaseActivity) shown).showKeyboard(shown.findViewById(R.id.btn_student_login));
        // The keyboard event's handler runs after a short timer on another thread.
        Thread.sleep(200);
        // After the sleep lets the timer fire, idling runs what it posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager imm = (InputMethodManager) shown.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }
}
