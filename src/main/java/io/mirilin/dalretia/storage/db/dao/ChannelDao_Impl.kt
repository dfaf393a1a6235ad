/*
 * Reads and writes the dealer table for the ChannelDao interface. Deleting and inserting each run
 * in their own write transaction. getDealers returns a Flow that re-runs the SELECT and maps every
 * row into a DealerInfo whenever the dealer table changes. upsertDealers calls the interface's own
 * default upsertDealers inside one transaction, so any delete and insert it makes are applied
 * together and seen together by collectors of the Flow.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import io.mirilin.dalretia.storage.db.data.DealerInfo
import kotlinx.coroutines.flow.Flow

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
        // Has no WHERE clause, so it deletes every dealer row, not only old ones.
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
        // The whole list goes through the adapter in one transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfDealerInfo.insert(_connection, dealers)
        }
    }

    public override fun getDealers(): Flow<List<DealerInfo>> =
        createFlow(__db, false, arrayOf("dealer")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM dealer")
            try {
                // Columns are looked up by name, so a missing column throws before any row is
                // mapped.
                val _columnIndexOfDealerId: Int = getColumnIndexOrThrow(_stmt, "dealer_id")
                val _columnIndexOfDealerName: Int = getColumnIndexOrThrow(_stmt, "dealer_name")
                val _columnIndexOfDealerRegisteredAt: Int = getColumnIndexOrThrow(_stmt, "dealer_registered_at")
                val _columnIndexOfGatewayRegisteredAt: Int = getColumnIndexOrThrow(_stmt, "gateway_registered_at")
                val _columnIndexOfGatewayUuid: Int = getColumnIndexOrThrow(_stmt, "gateway_uuid")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfPid: Int = getColumnIndexOrThrow(_stmt, "pid")
                val _result: MutableList<DealerInfo> = mutableListOf()
                while (_stmt.step()) {
                    // The four dealer-side fields can be null. gateway_uuid, name and pid are read
                    // as non-null text. An empty table gives an empty list.
                    _result.add(
                        DealerInfo(
                            if (_stmt.isNull(_columnIndexOfDealerId)) null else _stmt.getText(_columnIndexOfDealerId),
                            if (_stmt.isNull(_columnIndexOfDealerName)) null else _stmt.getText(_columnIndexOfDealerName),
                            if (_stmt.isNull(_columnIndexOfDealerRegisteredAt)) null else _stmt.getText(_columnIndexOfDealerRegisteredAt),
                            if (_stmt.isNull(_columnIndexOfGatewayRegisteredAt)) null else _stmt.getText(_columnIndexOfGatewayRegisteredAt),
                            _stmt.getText(_columnIndexOfGatewayUuid),
                            _stmt.getText(_columnIndexOfName),
                            _stmt.getText(_columnIndexOfPid)
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    public override suspend fun upsertDealers(dealers: ArrayList<DealerInfo>): Unit =
        performInTransactionSuspending(__db) {
            // Calls the default upsertDealers from ChannelDao inside this transaction, so its
            // writes commit as one unit.
            super@ChannelDao_Impl.upsertDealers(dealers)
        }
}
