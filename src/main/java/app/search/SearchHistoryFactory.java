/*
 * Builds paging sources over the search_history table, acting as a zero-argument Kotlin callback,
 * using the DAO held by a DatabaseHolder. Each call creates a new raw query and
 * RawQueryPagingSource; nothing is cached between calls.
 */
package app.search;

import androidx.room.RoomRawQuery;

import app.cache.db.PagingDaoHolder;
import app.cache.db.RawQueryPagingSource;
import kotlin.jvm.functions.Function0;

public final class SearchHistoryFactory implements Function0 {
    public final int kind;
    public final DatabaseHolder databaseHolder;

    public SearchHistoryFactory(DatabaseHolder databaseHolder, int kind) {
        this.kind = kind;
        this.databaseHolder = databaseHolder;
    }

    // kind 0 pages through the five latest entries, any other kind through the whole history
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PagingDaoHolder pagingDaoHolder = this.databaseHolder.database;
                // getClass throws NullPointerException right here if the DAO is null, before any
                // query is built.
                pagingDaoHolder.getClass();
                // mask 2 keeps the default statement binder
                RoomRawQuery recentQuery = new RoomRawQuery("SELECT * FROM search_history ORDER BY search_at DESC LIMIT 5");
                // Rows come newest first by search_at. Example: with eight stored searches, only
                // the five with the largest search_at values are paged.
                return new RawQueryPagingSource(recentQuery, pagingDaoHolder, pagingDaoHolder.database, new String[]{"search_history"}, 1);
            default:
                PagingDaoHolder daoHolder = this.databaseHolder.database;
                // Same null check as in kind 0.
                daoHolder.getClass();
                RoomRawQuery allQuery = new RoomRawQuery("SELECT * FROM search_history ORDER BY search_at DESC");
                return new RawQueryPagingSource(allQuery, daoHolder, daoHolder.database, new String[]{"search_history"}, 0);
        }
    }
}
