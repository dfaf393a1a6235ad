/*
 * Feeds one device's channel list through NetworkBoundResource. Local rows are observed from the
 * database, and a network sync is requested on every load. The fetched list is stored, along with
 * the channel counts. shouldFetch records the rows present at that moment, and saveChannels later
 * compares them with the fresh list to delete channels that have disappeared.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.cache.db.getBrateLinLiveData
import app.cache.db.insertBrateLin
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList
import app.devicesettings3.PwdChannelNumberDefinition

class ChannelsLiveDataBlock(
    private val repository: PwdChannelRepository,
    private val deviceUuid: String
) : NetworkBoundResource<List<PwdChannelInfo>, PwdChannelList>() {

    private var cachedChannels: List<PwdChannelInfo> = emptyList()

    override fun loadFromDb(): LiveData<List<PwdChannelInfo>> {
        return repository
            .database
            .getBrateLinLiveData(deviceUuid)
    }

    override fun shouldFetch(data: List<PwdChannelInfo>?): Boolean {
        // Always returns true, so cached rows never stop a fetch; a null result is stored as an
        // empty snapshot, which means nothing is pruned.
        cachedChannels = data ?: emptyList()
        return true
    }

    override fun createCall(): LiveData<NDDalretiaResponse<*>> {
        // syncChannels already writes and prunes rows itself; the response it returns is what the
        // base class receives.
        return liveData { emit(repository.syncChannels(deviceUuid)) }
    }

    override suspend fun saveCallResult(item: PwdChannelList) {
        saveChannels(item)
    }

    private suspend fun saveChannels(list: PwdChannelList) {
        val available: Int = list.availableChannelNumber
        val max: Int = list.maxChannelNumber

        // Overwrites the repository's shared counts on every saved fetch.
        repository.channelCounts = PwdChannelNumberDefinition(available, max)

        val fetchedChannels: List<PwdChannelInfo> = list.channels.map {
            PwdChannelInfo(
                deviceUuid = deviceUuid,
                channelId = it.channelId,
                channelCategory = it.channelCategory,
                channelNumber = it.channelNumber,
                channelName = it.channelName
            )
        }

        // Insert comes before the stale delete. Stale ids are only those absent from the fresh
        // list, so the delete cannot remove a row just written.
        repository.database.insertBrateLin(fetchedChannels)

        // Example: cached ids 1, 2, 3 and fetched ids 2, 3, 4 give inserts for 2, 3, 4, then a
        // delete of 1.
        repository.removeStaleChannels(
            deviceUuid = deviceUuid,
            cachedChannels = cachedChannels,
            freshChannels = fetchedChannels
        )
    }
}
