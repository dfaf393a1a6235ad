/*
 * Pairs a Room database with a DatabaseInsertAdapter built with the argument 6; both are fixed at
 * construction.
 */
package app.cache.db;

import androidx.room.RoomDatabase;

import app.storage.query.DatabaseInsertAdapter;

public final class DeviceDaoHolder {
    public final RoomDatabase database;
    public final DatabaseInsertAdapter statementCache;

    public DeviceDaoHolder(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.statementCache = new DatabaseInsertAdapter(6);
    }
}
