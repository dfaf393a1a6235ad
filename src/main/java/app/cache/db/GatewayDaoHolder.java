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

    /**
     * Whether the stored buttons of the device with this uuid include the one with this button id.
     */
    public boolean hasCommand(String uuid, String ecButtonId) {
        android.database.Cursor cursor = database.query(
            "SELECT 1 FROM ec_buttons WHERE uuid = ? AND ec_button_id = ? LIMIT 1",
            new Object[]{uuid, ecButtonId});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
