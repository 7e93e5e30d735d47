package com.valvitro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valvitro.app.app.ClientUserManager;
import com.valvitro.app.modle.UserBase;
import com.valvitro.stub.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import rx.schedulers.Schedulers;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric (the manifest's StudyApplication) against the backend stand-in
 * on 127.0.0.1:9100, with fresh seed data for every test. Conscrypt is off: OkHttp 3.2 cannot
 * read its trust manager.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Statics outlive a test: the stored user, and ButterKnife's click switch, which a click
        // turns off until a main-looper task that the last test may never have run.
        ClientUserManager.clearUser();
        // Ends what earlier tests' screens still run on RxJava's schedulers (the messages tab's
        // 10-second poll would go on with a session the reset above dropped).
        Schedulers.reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs a seeded user in as the login screen would (stored user with a fresh session). */
    protected static UserBase signIn(String phone, boolean teacher) {
        UserBase user = JSON.parseObject(StubServer.loginJson(phone, teacher), UserBase.class);
        user.setTeacher(teacher);
        ClientUserManager.setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (HTTP and Rx work finish on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts an activity for the intent that another activity started, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started from " + from.getClass().getSimpleName());
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, next);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The texts that a person sees on the screen, in layout order. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
