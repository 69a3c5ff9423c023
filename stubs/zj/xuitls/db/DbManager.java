/*
 * Stand-in for zj.xuitls (not served): entities saved, updated, deleted and selected on Android's
 * SQLite, each table made from its class's @Table and @Column annotations on first use.
 */
package zj.xuitls.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zj.xuitls.common.util.KeyValue;
import zj.xuitls.db.annotation.Column;
import zj.xuitls.db.annotation.Table;
import zj.xuitls.db.sqlite.WhereBuilder;
import zj.xuitls.ex.DbException;

public class DbManager {
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<>();

    public DbManager(Context context, String dbName) {
        db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
    }

    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<>(this, entityType);
    }

    public void save(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            Field id = null;
            for (Field field : columns(entity.getClass())) {
                Column column = field.getAnnotation(Column.class);
                if (column.isId() && column.autoGen()) {
                    id = field;
                } else {
                    put(values, column.name(), field.get(entity));
                }
            }
            long rowId = database(entity.getClass()).insertOrThrow(tableName(entity.getClass()), null, values);
            if (id != null) {
                id.set(entity, id.getType() == long.class ? rowId : (Object) (int) rowId);
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        try {
            Field id = idField(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                String name = field.getAnnotation(Column.class).name();
                for (String wanted : updateColumnNames) {
                    if (wanted.equals(name)) {
                        put(values, name, field.get(entity));
                    }
                }
            }
            database(entity.getClass()).update(tableName(entity.getClass()), values,
                    '"' + id.getAnnotation(Column.class).name() + "\" = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    public void update(Class<?> entityType, WhereBuilder whereBuilder, KeyValue... nameValuePairs) throws DbException {
        ContentValues values = new ContentValues();
        for (KeyValue pair : nameValuePairs) {
            put(values, pair.key, pair.value);
        }
        try {
            database(entityType).update(tableName(entityType), values, whereBuilder.getSql(), whereBuilder.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            database(entityType).delete(tableName(entityType), whereBuilder.getSql(), whereBuilder.getArgs());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    String tableName(Class<?> entityType) {
        return entityType.getAnnotation(Table.class).name();
    }

    /** The database, with the entity's table made if it is not there yet. */
    SQLiteDatabase database(Class<?> entityType) {
        if (created.add(entityType)) {
            List<String> definitions = new ArrayList<>();
            for (Field field : columns(entityType)) {
                Column column = field.getAnnotation(Column.class);
                String type = field.getType() == String.class ? "TEXT" : "INTEGER";
                definitions.add('"' + column.name() + "\" " + type
                        + (column.isId() ? " PRIMARY KEY" + (column.autoGen() ? " AUTOINCREMENT" : "") : ""));
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName(entityType) + "\" (" + String.join(",", definitions) + ")");
        }
        return db;
    }

    <T> T read(Class<T> entityType, Cursor cursor) throws ReflectiveOperationException {
        T entity = entityType.getDeclaredConstructor().newInstance();
        for (Field field : columns(entityType)) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == long.class) {
                field.set(entity, cursor.getLong(index));
            } else {
                field.set(entity, cursor.getInt(index));
            }
        }
        return entity;
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<>();
        for (Field field : entityType.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> entityType) {
        for (Field field : columns(entityType)) {
            if (field.getAnnotation(Column.class).isId()) {
                return field;
            }
        }
        throw new IllegalArgumentException("no id column in " + entityType.getName());
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else {
            values.put(name, value == null ? null : String.valueOf(value));
        }
    }
}
