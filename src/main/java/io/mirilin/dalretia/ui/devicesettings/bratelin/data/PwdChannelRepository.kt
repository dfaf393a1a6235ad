/*
 * Combines PwdChannelService with the local settings database for one device's channels.
 * syncChannels fetches from the service, deletes local rows missing from the response, and inserts
 * the fetched rows. Single calls return LiveData that runs the request when observed and emits its
 * response. add also resyncs after creating. The add, update and delete wrappers hand off to block
 * functions that emit OneShot Resource events. channelCounts is shared mutable state written by
 * ChannelsLiveDataBlock.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.cache.db.SettingsDaoHolder
import app.cache.db.deleteBrateLin
import app.cache.db.getBrateLin
import app.cache.db.insertBrateLin
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelList
import io.mirilin.product.dalretia.services.device.bratelin.PwdChannelService
import app.devicesettings3.PwdChannelNumberDefinition
import ui.bratelin.model.PwdChannelItem

class PwdChannelRepository(
    val service: PwdChannelService,
    val database: SettingsDaoHolder,
) {

    /**
     * Stays at (0, 0) until a fetch through ChannelsLiveDataBlock saves counts; syncChannels never
     * sets it.
     */
    var channelCounts: PwdChannelNumberDefinition =
        PwdChannelNumberDefinition(0, 0)

    /** The device's channels as stored locally. */
    suspend fun getChannelList(deviceUuid: String): List<PwdChannelInfo> = database.getBrateLin(deviceUuid)

    suspend fun syncChannels(deviceUuid: String): NDDalretiaResponse<*> {
        val response: NDDalretiaResponse<*> = service.getBrateLin(deviceUuid)

        // A failed response is returned unchanged, and the local rows are left as they were.
        if (!response.isSuccessful) return response

        val channels: List<PwdChannel>? =
            (response.body as PwdChannelList?)?.channels

        if (channels == null) return response

        val fetchedChannels: List<PwdChannelInfo> = channels.map {
            PwdChannelInfo(
                deviceUuid = deviceUuid,
                channelId = it.channelId,
                channelCategory = it.channelCategory,
                channelNumber = it.channelNumber,
                channelName = it.channelName
            )
        }

        // The cache is read before pruning so the deletion compares against the rows stored before
        // this sync.
        val cachedChannels: List<PwdChannelInfo> = database.getBrateLin(deviceUuid)

        removeStaleChannels(
            deviceUuid = deviceUuid,
            cachedChannels = cachedChannels,
            freshChannels = fetchedChannels
        )

        database.insertBrateLin(fetchedChannels)

        return response
    }

    internal suspend fun removeStaleChannels(
        deviceUuid: String,
        cachedChannels: List<PwdChannelInfo>,
        freshChannels: List<PwdChannelInfo>
    ) {
        val staleIds: List<Int> =
            cachedChannels.map { it.channelId } - freshChannels.map { it.channelId }.toSet()
        // With nothing stale, no delete query runs.
        if (staleIds.isEmpty()) return

        database.deleteBrateLin(deviceUuid, staleIds.toTypedArray())
    }

    fun updateChannel(
        deviceUuid: String,
        channelId: Int,
        config: PwdChannelConfig
    ): LiveData<NDDalretiaResponse<*>> {
        // The request runs only when the returned LiveData gets an active observer; each call
        // builds a new LiveData.
        return liveData {
            emit(service.updatePwdChannel(deviceUuid, channelId, config))
        }
    }

    fun deleteChannel(
        channelId: Int,
        deviceUuid: String
    ): LiveData<NDDalretiaResponse<*>> {
        return liveData {
            // This method takes channelId first, but the service takes deviceUuid first.
            emit(service.deletePwdChannel(deviceUuid, channelId))
        }
    }

    /** The device's channels as list rows (ChannelsLiveDataBlock); empty while loading or on error. */
    fun getChannels(deviceUuid: String?): LiveData<List<PwdChannelItem>> =
        ChannelsLiveDataBlock(this, deviceUuid.orEmpty()).getResult().map { result ->
            result.data.orEmpty().map {
                PwdChannelItem(it.channelId, it.channelCategory, it.channelNumber, it.channelName)
            }
        }

    fun getWhiteList(deviceUuid: String): LiveData<NDDalretiaResponse<*>> {
        return liveData {
            emit(service.getWhiteList(deviceUuid))
        }
    }

    fun addChannel(
        deviceUuid: String,
        config: PwdChannelConfig
    ): LiveData<NDDalretiaResponse<*>> {
        return liveData {
            // The channel is created before the resync, and the resync runs even when creation
            // fails.
            val response = service.createPwdChannel(deviceUuid, config)
            val syncResponse: NDDalretiaResponse<*> = syncChannels(deviceUuid)
            // If the resync fails, observers first get the sync error and then the create
            // response, so the last value is always the create response.
            if (!syncResponse.isSuccessful) emit(syncResponse)
            emit(response)
        }
    }

    /** Adds a channel: LOADING, then one SUCCESS or ERROR (addChannelBlock). */
    fun add(deviceUuid: String, data: PwdChannelConfig): LiveData<OneShot<Resource<Unit>>> =
        liveData { addChannelBlock(this@PwdChannelRepository, deviceUuid, data) }

    /** Updates channel [id]: LOADING, then one SUCCESS or ERROR (updateChannelBlock). */
    fun update(deviceUuid: String, id: Int, data: PwdChannelConfig): LiveData<OneShot<Resource<Unit>>> =
        liveData { updateChannelBlock(this@PwdChannelRepository, deviceUuid, id, data) }

    /** Deletes channel [id]: LOADING, then one SUCCESS or ERROR (deleteChannelBlock). */
    fun delete(deviceUuid: String, id: Int): LiveData<OneShot<Resource<Unit>>> =
        liveData { deleteChannelBlock(this@PwdChannelRepository, deviceUuid, id) }

}
