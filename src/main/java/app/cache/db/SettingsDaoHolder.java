/*
 * Pairs a Room database with a DatabaseInsertAdapter built with the argument 7; both are fixed at
 * construction.
 */
package app.cache.db;

import androidx.room.RoomDatabase;

import app.storage.query.DatabaseInsertAdapter;

public final class SettingsDaoHolder {
    public final RoomDatabase database;
    public final DatabaseInsertAdapter statementCache;

    public SettingsDaoHolder(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.statementCache = new DatabaseInsertAdapter(7);
    }
}
