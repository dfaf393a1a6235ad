package app.storage.query

import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo

/**
 * The cached display state of the home posts' cards, keyed by post id.
 */
abstract class DeviceCardDao {
    abstract val insertAdapter: DatabaseInsertAdapter

    abstract suspend fun insertOrReplace(cache: HomePostCacheInfo)

    abstract suspend fun getCacheByFeeReportId(postId: String): HomePostCacheInfo?

    abstract suspend fun clear()
}
