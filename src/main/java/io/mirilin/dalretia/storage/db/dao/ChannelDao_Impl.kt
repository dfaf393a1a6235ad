package io.mirilin.dalretia.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import io.mirilin.dalretia.storage.db.data.DealerInfo

/**
 * Room-style DAO of the dealer table.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ChannelDao_Impl(
    __db: RoomDatabase,
) : ChannelDao {
    val __db: RoomDatabase = __db

    // Id 4 writes the dealer table.
    val __insertionAdapterOfDealerInfo: DatabaseInsertAdapter = DatabaseInsertAdapter(4)

    public override suspend fun removeExpiratedDealers() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM dealer")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun insertDealers(dealers: List<DealerInfo>) {
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfDealerInfo.insert(_connection, dealers)
        }
    }

    public override suspend fun upsertDealers(dealers: ArrayList<DealerInfo>): Unit =
        performInTransactionSuspending(__db) {
            super@ChannelDao_Impl.upsertDealers(dealers)
        }
}
