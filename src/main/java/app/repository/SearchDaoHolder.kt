/*
 * Each getSearchPosts call returns a fresh LimitOffsetPagingSource over search_post, which
 * observes that table, so refilling it invalidates the source. Rows are read page by page on a
 * read-only connection, outside a transaction. The companion's lock and instance back one shared
 * holder.
 */
package app.repository

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.post.PostDataSource
import app.storage.query.CacheMigrations
import io.mirilin.dalretia.storage.cache.data.SearchPost

/**
 * The post search results: PostSearchRemoteMediator fills the search_post table of db through
 * searchDao from postService, and getSearchPosts pages the table back.
 */
class SearchDaoHolder(
    val searchDao: CacheMigrations,
    val postService: PostDataSource,
    val db: RoomDatabase,
) {
    fun getSearchPosts(): PagingSource<Int, SearchPost> =
        object : LimitOffsetPagingSource<SearchPost>(RoomRawQuery("SELECT * FROM search_post"), db, "search_post") {
            // Builds each page's rows in query order. _id is read as a long and narrowed to Int,
            // and content is turned back into a post through searchDao's callback.
            override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<SearchPost> =
                performSuspending(db, true, false) { _connection ->
                    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
                    limitOffsetQuery.getBindingFunction().invoke(_stmt)
                    try {
                        // Resolved by name once per page; a missing column throws rather than
                        // misreading.
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                        val _result: MutableList<SearchPost> = mutableListOf()
                        while (_stmt.step()) {
                            _result.add(
                                SearchPost(
                                    _stmt.getLong(_columnIndexOfId).toInt(),
                                    searchDao.callback.deserializeContent(_stmt.getText(_columnIndexOfContent))
                                )
                            )
                        }
                        _result
                    } finally {
                        // Closed even when deserializing a row throws.
                        _stmt.close()
                    }
                }
        }

    companion object {
        @JvmField
        val lock = Any()

        /** The one holder the app's singleton component hands the search result screens. */
        @Volatile
        @JvmStatic
        var instance: SearchDaoHolder? = null
    }
}
