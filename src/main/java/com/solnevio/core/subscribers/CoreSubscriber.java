/*
 * Rx subscriber that passes each lifecycle event on to an optional SubscriberOnNextListener, shows
 * a toast for any error, and unsubscribes itself when its progress dialog is cancelled.
 */
package com.solnevio.core.subscribers;

import android.content.Context;
import android.widget.Toast;

import com.solnevio.core.progress.ProgressCancelListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import rx.Subscriber;

public class CoreSubscriber<T> extends Subscriber<T> implements ProgressCancelListener{

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private Context context;

    public CoreSubscriber(
            SubscriberOnNextListener<T> subscriberOnNextListener, Context context) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.context = context;
    }

    @Override
    public void onStart() {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onStart();
        }
    }

    @Override
    public void onCompleted() {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts and refused connections share one network-interrupted toast. Other errors show
        // their own message, which may be null.
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // After onError the listener also gets onComplete, so onComplete runs on both the failure
        // and the success path.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(e);
            mSubscriberOnNextListener.onComplete();
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCancelProgress() {
        // The guard keeps a cancelled dialog from unsubscribing twice.
        if(!this.isUnsubscribed())
        {
            this.unsubscribe();
        }
    }
}
