/*
 * Keeps the service_solution table in a plain class built on a RoomDatabase. getServiceSolutions
 * reads all rows on a read-only connection and maps each one to a ServiceSolution. The delete and
 * the insert each run in their own write transaction when called alone. updateServiceSolutions
 * wraps the shared upsert helper in one transaction, so the table is replaced as a whole.
 */
package io.mirilin.dalretia.storage.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.DatabaseInsertAdapter
import io.mirilin.dalretia.storage.db.dao.DaoDefaultImpls.upsertServiceSolutionsSuspendImpl
import io.mirilin.dalretia.storage.db.data.ServiceSolution

/**
 * Room-style DAO of the service_solution table: the service solutions the app attributes name,
 * replaced as a whole on every update.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class SyncDao(
    __db: RoomDatabase,
) {
    /**
     * The database that every read and write in this class goes through.
     */
    val __db: RoomDatabase = __db

    // Any id past the listed tables targets service_solution.
    val __insertionAdapterOfServiceSolution: DatabaseInsertAdapter = DatabaseInsertAdapter(9)

    /**
     * A read-only connection with no transaction. An empty table gives an empty list.
     */
    suspend fun getServiceSolutions(): List<ServiceSolution> =
        performSuspending(__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM service_solution"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Columns are looked up by name, so a missing column throws before any row is
                // read.
                val _columnIndexOfUuid: Int = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "service_name")
                val _columnIndexOfIsActivated: Int = getColumnIndexOrThrow(_stmt, "activated")
                val _result: MutableList<ServiceSolution> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        ServiceSolution(
                            _stmt.getText(_columnIndexOfUuid),
                            _stmt.getText(_columnIndexOfServiceName),
                            _stmt.getLong(_columnIndexOfIsActivated).toInt() != 0
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    suspend fun removeBeforeInsertServiceSolutions() {
        // Has no WHERE clause, so it empties the table.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM service_solution")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    suspend fun insertServiceSolutions(solutions: List<ServiceSolution>) {
        // Inserts the whole list in one write transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertionAdapterOfServiceSolution.insert(_connection, solutions)
        }
    }

    /** The delete and the insert share one transaction, so readers never see the cleared table. */
    suspend fun updateServiceSolutions(solutions: List<ServiceSolution>): Unit =
        performInTransactionSuspending(__db) {
            // The list is copied into a new ArrayList because the helper takes an ArrayList. Edits
            // the caller makes later do not reach the write.
            upsertServiceSolutionsSuspendImpl(ArrayList(solutions))
        }
}
