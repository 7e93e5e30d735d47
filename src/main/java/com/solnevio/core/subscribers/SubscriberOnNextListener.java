/*
 * Callback base whose methods are all empty by default, so a subclass overrides only the request
 * stages it needs.
 */
package com.solnevio.core.subscribers;

/**
 * 方法说明: 请求各阶段的回调方法
 */
public  abstract class SubscriberOnNextListener<T> {

    public void onStart(){};
    public void onNext(T result){}
    public void onError(Throwable ex){}
    public void onComplete(){}
}
