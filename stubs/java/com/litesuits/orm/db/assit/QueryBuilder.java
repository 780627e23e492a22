// Stand-in for LiteOrm's com.litesuits.orm.db.assit.QueryBuilder (library not served): a SELECT over
// one entity's table with a where clause (values bound as parameters), order and limit.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private final StringBuilder where = new StringBuilder();
    private String connector = " AND ";
    private final List<String> whereArgs = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();
    private String limit = "";

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    /** Adds a condition with ? placeholders for args; it is joined by AND, or by OR after whereAppendOr(). */
    public QueryBuilder<T> where(String condition, Object... args) {
        if (where.length() > 0) {
            where.append(connector);
        }
        connector = " AND ";
        where.append('(').append(condition).append(')');
        if (args != null) {
            for (Object arg : args) {
                whereArgs.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
            }
        }
        return this;
    }

    public QueryBuilder<T> whereAppendOr() {
        connector = " OR ";
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy.add(column + " DESC");
        return this;
    }

    /** Skips start rows and returns at most length. */
    public QueryBuilder<T> limit(int start, int length) {
        limit = " LIMIT " + length + " OFFSET " + start;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String createSql(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        return sql.append(limit).toString();
    }

    public String[] getWhereArgs() {
        return whereArgs.toArray(new String[0]);
    }
}
