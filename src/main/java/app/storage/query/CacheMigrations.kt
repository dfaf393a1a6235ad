package app.storage.query

import converters.Converters
import io.mirilin.dalretia.storage.cache.data.SearchPost

/**
 * The posts of the last search, replaced as a whole on every search.
 */
abstract class CacheMigrations {
    abstract val callback: Converters

    abstract suspend fun clear()

    /** The delete and the insert share one transaction, so readers never see the cleared table. */
    abstract suspend fun clearAndInsert(posts: List<SearchPost>)

    /** Empties the search results when the cache is reset. */
    abstract suspend fun clearMigrations()
}
