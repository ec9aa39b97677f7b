/*
 * Process-wide event bus: post pushes any object to all current subscribers, and toObservable
 * narrows the stream to one class.
 */
package com.talvitra.client.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post发送事件，toObservable按类型接收
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus;

    public RxBus() {
        // SerializedSubject lets post be called from several threads; PublishSubject delivers only
        // to current subscribers, so events posted before a subscription are lost.
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes instances of eventType and its subclasses and drops everything else.
        return bus.ofType(eventType);
    }
}
