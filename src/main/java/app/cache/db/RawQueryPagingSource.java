/*
 * Room limit/offset paging source over a raw query. The base class runs the counting and page
 * queries. convertRows turns each page's rows into items with a read-only RawQueryCallable run on
 * the holder's database.
 */
package app.cache.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

public final class RawQueryPagingSource extends LimitOffsetPagingSource {
    public final PagingDaoHolder holder;
    public final int mode;

    public RawQueryPagingSource(RoomRawQuery query, PagingDaoHolder pagingDaoHolder, RoomDatabase roomDatabase, String[] tables, int mode) {
        super(query, roomDatabase, tables);
        this.mode = mode;
        this.holder = pagingDaoHolder;
    }

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final Object convertRows(RoomRawQuery rawQuery, int i, Continuation continuation) {
        // the mode selects which row converter reads the page
        switch (this.mode) {
            case 0:
                // true, false: a read-only access run outside a transaction.
                return DBUtil.performSuspending(this.holder.database, true, false, new RawQueryCallable(rawQuery, 0), continuation);
            // Any mode other than 0 uses callable variant 1.
            default:
                return DBUtil.performSuspending(this.holder.database, true, false, new RawQueryCallable(rawQuery, 1), continuation);
        }
    }
}
