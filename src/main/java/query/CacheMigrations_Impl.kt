/*
 * Runs the search_post table's statements against the RoomDatabase. clear deletes every row,
 * clearAndInsert puts that delete and a batch insert in one transaction, and clearMigrations is
 * the same delete as clear.
 */
package query

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.CacheMigrations
import app.storage.query.ContentVideoAccountInsertAdapter
import converters.Converters
import io.mirilin.dalretia.storage.cache.data.SearchPost
import kotlin.reflect.KClass

/**
 * Room-style DAO of the search_post table.
 */
@Suppress("LocalVariableName")
class CacheMigrations_Impl(
    __db: RoomDatabase,
) : CacheMigrations() {
    val __db: RoomDatabase = __db

    override val callback: Converters = Converters()

    // Action 1 writes search_post through this DAO's converter.
    val __insertionAdapterOfSearchPost: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 1)

    override suspend fun clear() {
        // The flags ask for a write connection and run the block inside a transaction.
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM search_post")
            try {
                // One step runs the DELETE; the finally block closes the statement even when step
                // throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearAndInsert(posts: List<SearchPost>): Unit =
        performInTransactionSuspending(__db) {
            // The nested clear joins the outer transaction, so if the insert fails the delete is
            // rolled back as well.
            clear()
            performSuspending(__db, false, true) { _connection ->
                __insertionAdapterOfSearchPost.insert(_connection, posts)
            }
        }

    override suspend fun clearMigrations() {
        clear()
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
