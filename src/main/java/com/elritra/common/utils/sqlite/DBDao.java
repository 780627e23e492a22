/*
 * Stores and reads user profiles (User.Data) in the student table of the database opened by
 * SQLiteOpenHelper, using the Android SQLite API directly. One instance, created in the InnerDB
 * holder, owns the helper. Every public method is synchronized on that instance, opens the
 * database, does its work and closes the database in finally. insert maps User.Data getters to
 * columns, query maps each row back into a new User.Data, and clearAll empties the table. SQLite
 * fills the id column through autoincrement, and this code never writes or reads it.
 */
package com.elritra.common.utils.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elritra.common.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DBDao {

    public static final String TABLE_NAME = "student";
    /**
     * SQLiteOpenHelper.onCreate runs this schema, so its column names must match the constants
     * below. Every profile field is stored as text.
     */
    public static final String SQL_CREATE_TABLE = "create table " + TABLE_NAME + "(id integer primary key autoincrement,stu_name text,mobel text,nick_name text,status text,avatar text,sex text,birthday text,type text)";

    private SQLiteOpenHelper dbHelper;

    private static final String ID = "id";
    private static final String NAME = "stu_name";
    private static final String MOBEL = "mobel";
    private static final String NICKNAME = "nick_name";
    private static final String STATUS="status";
    private static final String AVATAR="avatar";
    private static final String SEX="sex";
    private static final String BIRTHDAY="birthday";
    private static final String type="type";
    private static final String SCORE = "store";

    private DBDao() {
        dbHelper = new SQLiteOpenHelper(AppConfig.Companion.getInstance().getApplication());
    }

    private static class InnerDB {
        /**
         * The JVM builds this the first time getInstance touches InnerDB. Class initialization
         * makes sure it is built only once, even when callers arrive at the same time.
         */
        private static DBDao instance = new DBDao();
    }

    public static DBDao getInstance() {
        return InnerDB.instance;
    }

    public synchronized <T> void insert(T t) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // A null argument returns early, but finally still closes the database. Objects that
            // are not User.Data are ignored without an error.
            if (t == null) return;
            if (t instanceof User.Data) {
                User.Data data = (User.Data) t;
                ContentValues values = new ContentValues();
                values.put(NAME, data.getUser_name());
                values.put(MOBEL, data.getMobile());
                values.put(NICKNAME, data.getNickname());
                values.put(STATUS, data.getStatus());
                values.put(AVATAR, data.getAvatar());
                values.put(SEX, data.getSex());
                values.put(BIRTHDAY, data.getBirthday());
                values.put(type, data.getType());
                db.insert(TABLE_NAME, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public synchronized void clearAll() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            String sql = "delete from " + TABLE_NAME;
            // This deletes every row but keeps the table. Because the id uses AUTOINCREMENT,
            // SQLite keeps counting from the old highest id instead of starting again at 1.
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public synchronized <T> List<T> query() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            // Each row becomes a new User.Data, so an empty table gives an empty list. If an
            // exception occurs partway, the rows read so far are still returned.
            while (cursor.moveToNext()) {
                User.Data data = new User.Data();
                data.setUser_name(cursor.getString(cursor.getColumnIndex(NAME)));
                data.setMobile(cursor.getString(cursor.getColumnIndex(MOBEL)));
                data.setNickname(cursor.getString(cursor.getColumnIndex(NICKNAME)));
                data.setStatus(cursor.getString(cursor.getColumnIndex(STATUS)));
                data.setAvatar(cursor.getString(cursor.getColumnIndex(AVATAR)));
                data.setSex(cursor.getString(cursor.getColumnIndex(SEX)));
                data.setBirthday(cursor.getString(cursor.getColumnIndex(BIRTHDAY)));
                data.setType(cursor.getString(cursor.getColumnIndex(type)));
                // The list always holds User.Data whatever T is, so callers must request T as
                // User.Data or they will get a ClassCastException when they read an element.
                list.add((T) data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }

        return list;
    }
}
