/* Stand-in for zj.xuitls (not served): a WHERE clause whose values are bound as parameters. */
package zj.xuitls.db.sqlite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('"').append(columnName).append("\" ").append(op).append(' ');
        if (value instanceof Collection) {
            sql.append('(');
            String separator = "";
            for (Object item : (Collection<?>) value) {
                sql.append(separator).append('?');
                separator = ",";
                args.add(String.valueOf(item));
            }
            sql.append(')');
        } else {
            sql.append('?');
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
