// Stand-in for LiteOrm's com.litesuits.orm.LiteOrm (library not served): stores entities in SQLite,
// one table per class (@Table name, else the class's simple name), one column per declared non-static
// String/int/long/boolean field (boxed too), the @PrimaryKey field as primary key. Values are always
// bound as parameters. save() inserts or replaces on the primary key.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LiteOrm {

    private static final String TAG = "LiteOrm";

    private final Context context;
    private final String dbName;
    private final Set<Class<?>> createdTables = new HashSet<>();
    private SQLiteDatabase db;
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.dbName = dbName;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public long save(Object entity) {
        EntityTable table = EntityTable.of(entity.getClass());
        ContentValues values = table.values(entity);
        log("save into " + table.name + ": " + values);
        long rowId = open(table).insertWithOnConflict(table.name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.assignType == AssignType.AUTO_INCREMENT && !values.containsKey(table.key.getName())) {
            table.setKey(entity, rowId);
        }
        return rowId;
    }

    public int save(Collection<?> entities) {
        return inTransaction(entities, entity -> save(entity) != -1 ? 1 : 0);
    }

    public int update(Object entity) {
        EntityTable table = EntityTable.of(entity.getClass());
        ContentValues values = table.values(entity);
        log("update " + table.name + ": " + values);
        return open(table).update(table.name, values, table.requireKey().getName() + "=?", new String[]{table.keyArg(entity)});
    }

    public <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<>(type));
    }

    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        EntityTable table = EntityTable.of(builder.getQueryClass());
        return read(table, builder.getQueryClass(), builder.createSql(table.name), builder.getWhereArgs());
    }

    public <T> T queryById(long id, Class<T> type) {
        EntityTable table = EntityTable.of(type);
        String sql = "SELECT * FROM " + table.name + " WHERE " + table.requireKey().getName() + "=?";
        ArrayList<T> list = read(table, type, sql, new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public int delete(Object entity) {
        EntityTable table = EntityTable.of(entity.getClass());
        log("delete from " + table.name + " " + table.keyArg(entity));
        return open(table).delete(table.name, table.requireKey().getName() + "=?", new String[]{table.keyArg(entity)});
    }

    public <T> int delete(Class<T> type) {
        EntityTable table = EntityTable.of(type);
        log("delete all from " + table.name);
        return open(table).delete(table.name, null, null);
    }

    public int delete(Collection<?> entities) {
        return inTransaction(entities, this::delete);
    }

    public synchronized boolean deleteDatabase() {
        if (db != null) {
            db.close();
            db = null;
        }
        createdTables.clear();
        log("delete database " + dbName);
        return context.deleteDatabase(dbName);
    }

    private interface Op {
        int run(Object entity);
    }

    private int inTransaction(Collection<?> entities, Op op) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        SQLiteDatabase database = open(EntityTable.of(entities.iterator().next().getClass()));
        int count = 0;
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                count += op.run(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    private <T> ArrayList<T> read(EntityTable table, Class<T> type, String sql, String[] args) {
        log(sql + " " + String.join(",", args));
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = open(table).rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(type.cast(table.read(cursor)));
            }
        }
        return list;
    }

    /** The database, with the entity's table created on first use. */
    private synchronized SQLiteDatabase open(EntityTable table) {
        if (db == null || !db.isOpen()) {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            createdTables.clear();
        }
        if (createdTables.add(table.type)) {
            String sql = table.createSql();
            log(sql);
            db.execSQL(sql);
        }
        return db;
    }

    private void log(String message) {
        if (debugged) {
            Log.d(TAG, message);
        }
    }

    /** How one entity class maps onto its table. */
    private static final class EntityTable {
        final Class<?> type;
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field key;
        AssignType assignType;

        private EntityTable(Class<?> type) {
            this.type = type;
            Table annotation = type.getAnnotation(Table.class);
            name = annotation != null ? annotation.value() : type.getSimpleName();
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Fields of any other type, such as double, float or Date, are left out and never
                // stored here, while LiteOrm itself stores such fields as columns.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null) {
                    key = field;
                    assignType = primaryKey.value();
                }
            }
        }

        static EntityTable of(Class<?> type) {
            return new EntityTable(type);
        }

        static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            return null;
        }

        String createSql() {
            // Because of IF NOT EXISTS, an existing table is never changed, so a field added to
            // the entity later gets no column and writing it fails; LiteOrm itself adds missing
            // columns to an existing table.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ').append(sqlType(field.getType()));
                if (field == key) {
                    sql.append(assignType == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        Field requireKey() {
            if (key == null) {
                throw new IllegalArgumentException(type.getName() + " has no @PrimaryKey field");
            }
            return key;
        }

        String keyArg(Object entity) {
            Object value = get(requireKey(), entity);
            return value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                Object value = get(field, entity);
                if (field == key && assignType == AssignType.AUTO_INCREMENT
                        && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
            return values;
        }

        void setKey(Object entity, long rowId) {
            Class<?> t = key.getType();
            set(key, entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
        }

        Object read(Cursor cursor) {
            Object entity;
            try {
                java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(type.getName() + " needs a no-argument constructor", e);
            }
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else {
                    value = cursor.getInt(index) != 0;
                }
                set(field, entity, value);
            }
            return entity;
        }

        private static Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object entity, Object value) {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
