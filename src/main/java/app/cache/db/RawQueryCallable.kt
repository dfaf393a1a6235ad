package app.cache.db

import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo

/**
 * Reads one page of the search history for RawQueryPagingSource: the rows of [query] as
 * SearchHistoryInfo. Both [variant]s read the rows the same way.
 */
internal class RawQueryCallable(
    private val query: RoomRawQuery,
    private val variant: Int,
) : Function1<Any?, Any?> {
    /** p1 must be an open SQLiteConnection. */
    override operator fun invoke(p1: Any?): Any? {
        val _statement: SQLiteStatement = (p1 as SQLiteConnection).prepare(query.sql)
        query.getBindingFunction().invoke(_statement)
        try {
            val _cursorIndexOfKeyword: Int = getColumnIndexOrThrow(_statement, "keyword")
            val _cursorIndexOfSearchAt: Int = getColumnIndexOrThrow(_statement, "search_at")
            val _result: MutableList<SearchHistoryInfo> = mutableListOf()
            while (_statement.step()) {
                _result.add(
                    SearchHistoryInfo(
                        _statement.getText(_cursorIndexOfKeyword),
                        _statement.getLong(_cursorIndexOfSearchAt)
                    )
                )
            }
            return _result
        } finally {
            _statement.close()
        }
    }
}
