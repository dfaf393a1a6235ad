package app.storage.query

import io.mirilin.dalretia.storage.cache.data.GatewayNetworkStatus

/**
 * The cached network setting results of each gateway.
 */
abstract class GatewayStatusDao {
    abstract val insertAdapter: DatabaseInsertAdapter

    abstract suspend fun insert(status: GatewayNetworkStatus)

    abstract suspend fun clear()
}
