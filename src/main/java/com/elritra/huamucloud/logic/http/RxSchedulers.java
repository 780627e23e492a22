/*
 * Factory that returns a new IoMainScheduler on each call.
 */
package com.elritra.huamucloud.logic.http;

public class RxSchedulers {

    public static IoMainScheduler ioToMain() {
        return new IoMainScheduler();
    }
}
