/*
 * Feeds CoreSubscriber one-shot Observables and records, through a listener, the order in which
 * its callbacks arrive. An error is expected to reach onError and still end with onComplete, with
 * a toast chosen by the kind of error: a ConnectException gets the fixed network text, another
 * exception shows its own message. A value is passed to onNext before onComplete.
 */
package com.solnevio.core.subscribers;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class CoreSubscriberTest {

    /** Records the stages a request passes through. */
    private static class Recorder extends SubscriberOnNextListener<String> {
        /**
         * Each callback appends one tag, so the joined list shows both order and count; a stage
         * called twice would appear twice.
         */
        final List<String> mStages = new ArrayList<>();

        @Override public void onStart() { mStages.add("start"); }
        @Override public void onNext(String result) { mStages.add("next:" + result); }
        @Override public void onError(Throwable ex) { mStages.add("error"); }
        @Override public void onComplete() { mStages.add("complete"); }
    }

    @Test
    public void networkErrorShowsNetworkToastAndStillCompletes() {
        Recorder recorder = new Recorder();
        Observable.<String>error(new ConnectException("refused"))
                .subscribe(new CoreSubscriber<>(recorder, RuntimeEnvironment.getApplication()));

        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        // complete after error: the listener hears onComplete even when the request failed.
        assertEquals("[start, error, complete]", recorder.mStages.toString());
    }

    @Test
    public void otherErrorShowsItsOwnMessage() {
        Recorder recorder = new Recorder();
        Observable.<String>error(new IllegalStateException("验证码错误"))
                .subscribe(new CoreSubscriber<>(recorder, RuntimeEnvironment.getApplication()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successPassesResultThenCompletes() {
        Recorder recorder = new Recorder();
        Observable.just("ok").subscribe(new CoreSubscriber<>(recorder, RuntimeEnvironment.getApplication()));

        assertEquals("[start, next:ok, complete]", recorder.mStages.toString());
    }
}
