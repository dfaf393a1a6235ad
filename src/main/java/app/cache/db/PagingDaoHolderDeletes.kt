package app.cache.db

import androidx.room.util.performSuspending

/** Clears the search history (the statement of DispatchFunction kind 27) in one write transaction. */
suspend fun PagingDaoHolder.deleteAll() {
    performSuspending(database, false, true) { _connection ->
        val _stmt = _connection.prepare("DELETE FROM search_history")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }
}
