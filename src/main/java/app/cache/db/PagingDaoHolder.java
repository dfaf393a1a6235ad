/*
 * Pairs a Room database with a DatabaseInsertAdapter built with the argument 8; both are fixed at
 * construction.
 */
package app.cache.db;

import androidx.room.RoomDatabase;

import app.storage.query.DatabaseInsertAdapter;

public final class PagingDaoHolder {
    public final RoomDatabase database;
    public final DatabaseInsertAdapter statementCache;

    public PagingDaoHolder(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.statementCache = new DatabaseInsertAdapter(8);
    }
}
