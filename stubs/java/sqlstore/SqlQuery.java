// Bridge: sqlstore.SqlQuery stands for Room's androidx.room.RoomSQLiteQuery: obtain(argCount, sql) is
// RoomSQLiteQuery.acquire(sql, argCount), a pooled query whose arguments are bound by index.
package sqlstore;

import androidx.room.RoomSQLiteQuery;

public final class SqlQuery {
    private SqlQuery() {
    }

    public static RoomSQLiteQuery obtain(int argCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }
}
