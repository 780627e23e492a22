/*
 * Lazily creates one LiteOrm database tied to the application context and returns that instance to
 * every caller. Double-checked locking on a volatile field means only one thread builds it, and
 * debug mode is turned on before the instance is published.
 */
package com.elritra.common.utils.ormliteenentity;

import com.elritra.common.utils.AppConfig;
import com.litesuits.orm.LiteOrm;

public class OrmUtils {
    private static volatile LiteOrm liteOrm;

    private OrmUtils() {
    }

    public static  LiteOrm getLiteOrm() {
        if (liteOrm == null) {
            synchronized (OrmUtils.class) {
                if (liteOrm == null) {
                    LiteOrm orm = LiteOrm.newSingleInstance(AppConfig.Companion.getInstance().getApplication(),"huamuyun.db");
                    orm.setDebugged(true); //打开调试模式
                    liteOrm = orm;
                }
            }
        }
        return liteOrm;
    }
}
