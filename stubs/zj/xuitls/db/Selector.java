/* Stand-in for zj.xuitls (not served): a query on one entity table. */
package zj.xuitls.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import zj.xuitls.db.sqlite.WhereBuilder;
import zj.xuitls.ex.DbException;

public class Selector<T> {
    private final DbManager db;
    private final Class<T> entityType;
    private WhereBuilder where;
    private final List<String> orderBy = new ArrayList<>();

    Selector(DbManager db, Class<T> entityType) {
        this.db = db;
        this.entityType = entityType;
    }

    public Selector<T> where(WhereBuilder whereBuilder) {
        this.where = whereBuilder;
        return this;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        return where(WhereBuilder.b(columnName, op, value));
    }

    public Selector<T> and(String columnName, String op, Object value) {
        where.and(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName + (desc ? "\" DESC" : "\""));
        return this;
    }

    public T findFirst() throws DbException {
        List<T> all = find(" LIMIT 1");
        return all.isEmpty() ? null : all.get(0);
    }

    public List<T> findAll() throws DbException {
        return find("");
    }

    private List<T> find(String limit) throws DbException {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(db.tableName(entityType)).append('"');
        if (where != null) {
            sql.append(" WHERE ").append(where.getSql());
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(",", orderBy));
        }
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.database(entityType).rawQuery(sql + limit, where == null ? null : where.getArgs())) {
            while (cursor.moveToNext()) {
                result.add(db.read(entityType, cursor));
            }
        } catch (RuntimeException | ReflectiveOperationException e) {
            throw new DbException(e);
        }
        return result;
    }
}
