/*
 * Opens the local test.db file at schema version 1 and, when the file is first created, builds the
 * student table from DBDao.SQL_CREATE_TABLE. onUpgrade is empty, so raising DB_VERSION leaves
 * existing tables as they are.
 */
package com.elritra.common.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * SQLiteOpenHelper是SQLiteDatabase的一个帮助类，用来管理数据库的创建和版本的更新，一般是建立一个类继承它，并实现它的onCreate和onUpdate方法
 */

public class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {
    public static final int DB_VERSION=1;
    private static final String DB_NAME="test.db";//数据库名

    public SQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    //该函数是在第一次创建数据库时执行，实际是在第一次得到SQLiteDatabase对象的时候，才会调用这个方法
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DBDao.SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
