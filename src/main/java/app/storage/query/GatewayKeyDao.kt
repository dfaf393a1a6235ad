package app.storage.query

import io.mirilin.dalretia.storage.cache.data.GatewayExchangedKey

/**
 * The RSA-wrapped keys exchanged with each gateway, one row per gateway and key id.
 */
abstract class GatewayKeyDao {
    abstract val insertAdapter: DatabaseInsertAdapter

    /** The wrapped key stored for the gateway and key id, or null when none is stored. */
    abstract suspend fun getLocalExchangedServices(gatewayUuid: String, keyId: String): String?

    abstract suspend fun insertExchangeService(key: GatewayExchangedKey)

    abstract suspend fun clear()
}
