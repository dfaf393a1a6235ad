/*
 * Builds the link candidates for one camera from cached gateways, off the main thread. It finds
 * the gateway whose uuid equals hostUuid, reads the camera's CameraAttrs link target, and maps
 * every MOTION device on that gateway to a row, flagged when its uuid matches. The adapter is then
 * updated on the main thread.
 */
package io.mirilin.dalretia.ui.devicesettings.linkdevice

import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.CameraAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.customtabs.OneShot
import app.customtabs.Resource
import devicelink.DeviceLinkAdapter
import app.devicelink.DeviceLinkState

class CamLinkDeviceSettingViewModel(
    val deviceRepository: HemsDeviceRepository
) : SettingBaseViewModel<AccessoryInfo>() {
    val candidateAdapter = DeviceLinkAdapter()

    override fun loadLiveData(uuid: String) =
        deviceRepository.getCamLatestVideo(getHostUuid(), uuid, true)

    override fun buildLiveData() =
        liveData {
            // Emits a single SUCCESS event with null data.
            val oneShot = OneShot(Resource(Status.SUCCESS, null))
            emit(oneShot)
        }

    fun getLinkedCandidates() {
        viewModelScope.launch(Dispatchers.IO) {
            val gateways = deviceRepository.gatewayDao.getCachedGateways()
            // With no matching cached gateway, the adapter keeps its current items.
            val gateway = gateways.find { it.gateway.uuid == hostUuid } ?: return@launch
            val attrs =
                gateway.devices.find { it.uuid == uuid }?.run { getAttributes<CameraAttrs>() }
            val linked = attrs?.linkwithDeviceUuid
            val links: List<DeviceLinkState> =
                gateway.devices.filter { it.model == NDDeviceModel.MOTION }.map {
                    DeviceLinkState(
                        it.uuid,
                        it.name,
                        it.uuid == linked
                    )
                }
            // The items are set on Main because the adapter backs the RecyclerView.
            withContext(Dispatchers.Main) {
                candidateAdapter.items = links
            }
        }
    }
}
