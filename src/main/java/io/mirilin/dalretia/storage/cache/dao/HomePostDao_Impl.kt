package io.mirilin.dalretia.storage.cache.dao

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.query.ContentVideoAccountInsertAdapter
import app.storage.query.HomePostUpdateAdapter
import app.storage.query.PostInsertAction
import converters.Converters
import io.mirilin.dalretia.storage.cache.data.PostInfo
import kotlin.reflect.KClass

/**
 * Room-style DAO of the home_post table; the query classes reach it as HomeDatabaseHolder.
 */
@Suppress("LocalVariableName")
class HomePostDao_Impl(
    __db: RoomDatabase,
) : HomePostDao() {
    val __db: RoomDatabase = __db

    val callback: Converters = Converters()

    // Action 0 writes home_post, skipping a post that is already stored.
    val insertAdapter: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 0)

    val updateAdapter: HomePostUpdateAdapter = HomePostUpdateAdapter(this)

    override suspend fun insert(post: PostInfo): Long =
        performSuspending(__db, false, true, PostInsertAction(this, post, 1)) as Long

    override fun update(post: PostInfo) {
        performBlocking(__db, false, true, PostInsertAction(this, post, 0))
    }

    override suspend fun upsert(post: PostInfo): Unit =
        performInTransactionSuspending(__db) {
            super@HomePostDao_Impl.upsert(post)
        }

    override suspend fun deletePost() {
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM home_post")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = listOf(Converters::class)
    }
}
