package app.cache.db;

import androidx.room.RoomDatabase;

import app.storage.query.DatabaseInsertAdapter;

/**
 * Pairs the database with a statement cache tagged 5; the tag distinguishes holders sharing one
 * adapter class.
 */
public final class GatewayDaoHolder {
    public final RoomDatabase database;
    public final DatabaseInsertAdapter statementCache;

    public GatewayDaoHolder(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.statementCache = new DatabaseInsertAdapter(5);
    }
}
