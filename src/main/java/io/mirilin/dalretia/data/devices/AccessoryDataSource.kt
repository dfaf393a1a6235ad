/*
 * Keeps one accessory of a host device in sync between the network and the local database, as
 * hooks of NetworkBoundResource. The cached row is looked up by both the host uuid and the
 * accessory uuid. A fetched NDAccessory is written back through the repository's upsert under the
 * same host.
 */
package io.mirilin.dalretia.data.devices

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory

class AccessoryDataSource(
    private val repository: HemsDeviceRepository,
    private val hostUuid: String,
    private val fetchable: Boolean,
    uuid: String
) : NetworkBoundResource<AccessoryInfo, NDAccessory<*>>() {

    private val uuid: String = uuid

    override fun createCall(): LiveData<Any> = liveData {
        accessoryLiveDataCreateCall(this, repository, uuid)
    }

    override fun loadFromDb(): LiveData<AccessoryInfo> {
        return repository.dbDao.loadAccessory(hostUuid, uuid)
    }

    override suspend fun saveCallResult(item: NDAccessory<*>) {
        repository.upsertAccessory(hostUuid, item)
    }

    /**
     * The cached value is ignored, so whether a network fetch happens depends only on the
     * fetchable flag given to the constructor.
     */
    override fun shouldFetch(data: AccessoryInfo?): Boolean {
        return fetchable
    }
}
