package app.search

import androidx.room.util.performSuspending
import io.mirilin.dalretia.storage.db.data.SearchHistoryInfo

/**
 * The post search history: both search screens page it through databaseHolder and store each
 * submitted keyword with save.
 */
class SearchRecordRepository(val databaseHolder: DatabaseHolder) {

    /**
     * Stores the keyword with the current time; a keyword searched before only gets the new time,
     * since the keyword is the row's key (INSERT OR REPLACE).
     */
    suspend fun save(keyword: String) {
        val dao = databaseHolder.database
        performSuspending(dao.database, false, true) { connection ->
            dao.statementCache.insert(connection, SearchHistoryInfo(keyword, System.currentTimeMillis()))
        }
    }
}
