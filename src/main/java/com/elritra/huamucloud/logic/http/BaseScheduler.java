/*
 * Reusable RxJava transformer for compose(): subscription to the upstream happens on the first
 * scheduler, and every item, error and completion reaches downstream on the second. Subclasses fix
 * both schedulers through the protected constructor.
 */
package com.elritra.huamucloud.logic.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * Subscribes on the first scheduler and delivers on the second.
 */
public abstract class BaseScheduler<T> implements ObservableTransformer<T, T> {
    private Scheduler subscribeOnScheduler;
    private Scheduler observeOnScheduler;

    protected BaseScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler);
    }
}
