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
     * A suspending read (the card's binding calls it from its main-thread scope).
     */
    public Object hasCommand(String uuid, String ecButtonId, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        return androidx.room.util.DBUtil.performSuspending(database, true, false, connection -> {
            androidx.sqlite.SQLiteStatement statement =
                connection.prepare("SELECT 1 FROM ec_buttons WHERE uuid = ? AND ec_button_id = ? LIMIT 1");
            try {
                statement.bindText(1, uuid);
                statement.bindText(2, ecButtonId);
                return statement.step();
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
