/*
 * Reads and writes the home_post table for HomePostDao through a RoomDatabase. Writes run as
 * actions or adapter calls inside write transactions. Reads prepare statements on a connection
 * that Room lends to the block, and each statement is closed in a finally block. getAll pages the
 * table through LimitOffsetPagingSource and turns each stored content string back into an object
 * with the shared Converters instance. upsert reuses the superclass logic but runs it inside one
 * transaction.
 */
package io.mirilin.dalretia.storage.cache.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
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
    /**
     * The database that every query and action in this class runs against.
     */
    val __db: RoomDatabase = __db

    /**
     * Used only by getAll to turn stored content text back into the post's content.
     */
    val callback: Converters = Converters()

    // Action 0 writes home_post, skipping a post that is already stored.
    val insertAdapter: ContentVideoAccountInsertAdapter = ContentVideoAccountInsertAdapter(this, 0)

    val updateAdapter: HomePostUpdateAdapter = HomePostUpdateAdapter(this)

    /**
     * Runs the action on a writable connection inside a transaction and casts the action's result
     * to Long.
     */
    override suspend fun insert(post: PostInfo): Long =
        performSuspending(__db, false, true, PostInsertAction(this, post, 1)) as Long

    override fun update(post: PostInfo) {
        // Same flags as insert, but performBlocking holds the calling thread until the write ends,
        // so it must not run on the main thread.
        performBlocking(__db, false, true, PostInsertAction(this, post, 0))
    }

    override suspend fun upsert(post: PostInfo): Unit =
        performInTransactionSuspending(__db) {
            // The superclass upsert runs inside this transaction, so all of its reads and writes
            // commit together or not at all.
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

    override fun getAll(): PagingSource<Int, PostInfo> =
        object : LimitOffsetPagingSource<PostInfo>(RoomRawQuery("SELECT * FROM home_post"), __db, "home_post") {
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<PostInfo> =
                performSuspending(__db, true, false) { _connection ->
                    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
                    // Binds the page's limit and offset before the first step. Stepping without it
                    // would run the query with unbound arguments.
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        val _columnIndexOfPostId: Int = getColumnIndexOrThrow(_stmt, "post_id")
                        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                        val _result: MutableList<PostInfo> = mutableListOf()
                        while (_stmt.step()) {
                            _result.add(
                                PostInfo(
                                    _stmt.getLong(_columnIndexOfPostId).toInt(),
                                    callback.deserializeContent(_stmt.getText(_columnIndexOfContent))
                                )
                            )
                        }
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
        }

    override suspend fun count(): Int =
        performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM home_post")
            try {
                // COUNT(*) always returns one row. The 0 only applies if stepping returns no row.
                if (_stmt.step()) _stmt.getLong(0).toInt() else 0
            } finally {
                _stmt.close()
            }
        }

    companion object {
        /**
         * Returns an empty list, so this DAO asks Room to supply no type converters.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
