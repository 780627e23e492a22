/*
 * Passes RxJava's io scheduler and the Android main-thread scheduler to BaseScheduler, in that
 * order.
 */
package com.elritra.huamucloud.logic.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IoMainScheduler extends BaseScheduler {
    public IoMainScheduler() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
