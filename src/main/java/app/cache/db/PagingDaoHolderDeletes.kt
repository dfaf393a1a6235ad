package app.cache.db

import androidx.room.util.performSuspending
import app.dispatch.DispatchFunction

/** Clears the search history (DispatchFunction kind 27) in one write transaction. */
suspend fun PagingDaoHolder.deleteAll() {
    performSuspending(database, false, true, DispatchFunction(27))
}
