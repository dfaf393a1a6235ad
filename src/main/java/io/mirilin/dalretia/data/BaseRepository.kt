package io.mirilin.dalretia.data

import io.mirilin.dalretia.storage.db.data.DealerInfo
import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.Dealers
import kotlinx.coroutines.flow.Flow

/**
 * A repository asFlow drives: the stored rows are observed, and a fetched list is saved through
 * the repository before they are observed again.
 */
abstract class BaseRepository {

    abstract fun observeDealers(): Flow<List<DealerInfo>>

    abstract suspend fun saveDealers(devices: Dealers)
}
