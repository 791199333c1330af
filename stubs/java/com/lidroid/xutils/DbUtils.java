// Stand-in for xUtils' com.lidroid.xutils.DbUtils (the app's search-history store), written from
// the calls of SearchDetailActivity / crypto.AppUtils.createDbUtils; not the original library.
// It keeps one table per bean class in the device's SQLite (android.database.sqlite); the columns
// are the bean's own fields, read and written by reflection. Values always go in as ? parameters;
// column names are checked against the bean's fields before they reach SQL.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {

    public static final String DEFAULT_DB_NAME = "xUtils.db";

    /** One open database per database file. */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return create(context, DEFAULT_DB_NAME);
    }

    public static synchronized DbUtils create(Context context, String dbName) {
        File file = context.getApplicationContext().getDatabasePath(dbName);
        String key = file.getAbsolutePath();
        DbUtils dbUtils = INSTANCES.get(key);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            dbUtils = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            INSTANCES.put(key, dbUtils);
        }
        return dbUtils;
    }

    /** Inserts the entity as a new row; an unset numeric id (0 or null) is filled from the row id. */
    public synchronized void save(Object entity) throws DbException {
        // Unlike xUtils, whose save leaves the entity's id untouched and whose saveBindingId fills
        // it, this save writes the new row id back into an unset integer id.
        TableInfo table = table(entity.getClass());
        boolean generatedId = table.autoId() && table.isUnset(entity);
        ContentValues values = table.toValues(entity, !generatedId);
        try {
            long rowId = database.insertOrThrow(table.name, null, values);
            if (generatedId) {
                table.setId(entity, rowId);
            }
        } catch (SQLException e) {
            throw new DbException("save failed", e);
        }
    }

    /**
     * Writes every column of the entity except the id into the rows whose keyColumns hold the
     * entity's values of those columns; with no keyColumns the row is found by the entity's id.
     */
    public synchronized void update(Object entity, String... keyColumns) throws DbException {
        // In xUtils these varargs name the columns to update, and the row is found by id. Here
        // they are key columns for the WHERE clause, and every column except the id is written.
        TableInfo table = table(entity.getClass());
        String[] keys = keyColumns == null || keyColumns.length == 0 ? new String[]{table.idColumn()} : keyColumns;
        if (keys[0] == null) {
            throw new DbException("no key column for " + entity.getClass().getName());
        }
        StringBuilder where = new StringBuilder();
        String[] args = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            Field field = table.column(keys[i].trim());
            where.append(i == 0 ? "" : " AND ").append('"').append(field.getName()).append("\" = ?");
            args[i] = toArgument(table.read(entity, field));
        }
        ContentValues values = table.toValues(entity, false);
        try {
            database.update(table.name, values, where.toString(), args);
        } catch (SQLException e) {
            throw new DbException("update failed", e);
        }
    }

    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        // An unknown entity type gets its table created here and an empty list back, whereas
        // xUtils returns null when the table does not exist.
        TableInfo table = table(selector.getEntityType());
        List<String> args = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.name).append('"');
        if (selector.getWhereColumn() != null) {
            Field field = table.column(selector.getWhereColumn());
            sql.append(" WHERE \"").append(field.getName()).append("\" ")
                    .append(selector.getWhereOperator()).append(" ?");
            args.add(toArgument(selector.getWhereValue()));
        }
        if (selector.getOrderColumns() != null) {
            String[] names = selector.getOrderColumns().split(",");
            sql.append(" ORDER BY ");
            for (int i = 0; i < names.length; i++) {
                Field field = table.column(names[i].trim());
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append('"')
                        .append(selector.isOrderDesc() ? " DESC" : " ASC");
            }
        }
        if (selector.getLimit() >= 0) {
            // an int, so it cannot carry SQL
            sql.append(" LIMIT ").append(selector.getLimit());
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            while (cursor.moveToNext()) {
                result.add(table.<T>fromCursor(cursor));
            }
        } catch (SQLException e) {
            throw new DbException("query failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** The first row the selector finds, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = findAll(selector.limit(1));
        return rows.isEmpty() ? null : rows.get(0);
    }

    public synchronized void deleteAll(Class<?> entityType) throws DbException {
        // The table is created if missing before the delete runs, whereas xUtils returns without
        // touching the database when the table does not exist.
        TableInfo table = table(entityType);
        try {
            database.delete(table.name, null, null);
        } catch (SQLException e) {
            throw new DbException("delete failed", e);
        }
    }

    private TableInfo table(Class<?> type) throws DbException {
        TableInfo table = tables.get(type);
        if (table == null) {
            table = new TableInfo(type);
            try {
                database.execSQL(table.createSql());
            } catch (SQLException e) {
                throw new DbException("create table failed", e);
            }
            tables.put(type, table);
        }
        return table;
    }

    /** The form a value is stored in, as the text of a bound parameter. */
    private static String toArgument(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return value.toString();
    }

    /** The stored columns of one bean class: its non-static, non-transient fields of simple types. */
    private static final class TableInfo {
        final Class<?> type;
        final String name;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        Field idField;

        TableInfo(Class<?> type) throws DbException {
            this.type = type;
            this.name = type.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType(field.getType()) == null || columns.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(field.getName(), field);
                    if (idField == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        idField = field;
                    }
                }
            }
            if (columns.isEmpty()) {
                throw new DbException("no storable fields in " + type.getName());
            }
        }

        String idColumn() {
            return idField == null ? null : idField.getName();
        }

        boolean autoId() {
            if (idField == null) {
                return false;
            }
            Class<?> t = idField.getType();
            return t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        boolean isUnset(Object entity) throws DbException {
            Object id = read(entity, idField);
            return id == null || ((Number) id).longValue() == 0;
        }

        void setId(Object entity, long rowId) throws DbException {
            Class<?> t = idField.getType();
            Object id = (t == int.class || t == Integer.class) ? (Object) (int) rowId : (Object) rowId;
            try {
                idField.set(entity, id);
            } catch (IllegalAccessException e) {
                throw new DbException("cannot set id", e);
            }
        }

        Field column(String columnName) throws DbException {
            Field field = columns.get(columnName);
            if (field == null) {
                throw new DbException("no column " + columnName + " in " + name);
            }
            return field;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Field field : columns.values()) {
                sql.append(first ? "" : ", ").append('"').append(field.getName()).append("\" ");
                if (field == idField && autoId()) {
                    sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
                } else if (field == idField) {
                    sql.append(sqlType(field.getType())).append(" PRIMARY KEY");
                } else {
                    sql.append(sqlType(field.getType()));
                }
                first = false;
            }
            return sql.append(')').toString();
        }

        Object read(Object entity, Field field) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException("cannot read " + field.getName(), e);
            }
        }

        /** The entity's column values, with or without its id. */
        ContentValues toValues(Object entity, boolean includeId) throws DbException {
            ContentValues values = new ContentValues();
            for (Field field : columns.values()) {
                if (field == idField && !includeId) {
                    continue;
                }
                Object value = read(entity, field);
                String column = field.getName();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(column, ((Date) value).getTime());
                } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                    values.put(column, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, value.toString());
                }
            }
            return values;
        }

        @SuppressWarnings("unchecked")
        <T> T fromCursor(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new DbException(type.getName() + " needs a no-argument constructor", e);
            }
            for (Field field : columns.values()) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> t = field.getType();
                Object value;
                if (cursor.isNull(index)) {
                    if (t.isPrimitive()) {
                        continue;
                    }
                    value = null;
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == short.class || t == Short.class) {
                    value = cursor.getShort(index);
                } else if (t == byte.class || t == Byte.class) {
                    value = (byte) cursor.getInt(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == Date.class) {
                    value = new Date(cursor.getLong(index));
                } else {
                    value = cursor.getString(index);
                }
                try {
                    field.set(entity, value);
                } catch (IllegalAccessException e) {
                    throw new DbException("cannot set " + field.getName(), e);
                }
            }
            return (T) entity;
        }

        static String sqlType(Class<?> t) {
            if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                    || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                    || t == boolean.class || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
                return "REAL";
            }
            if (t == String.class) {
                return "TEXT";
            }
            return null;
        }
    }
}
