/*
 * Loads gateway info for a uuid through GatewayDataSource and turns a pending name into a gateway
 * update request. setPendingName has to be called before buildLiveData, or the request carries a
 * null name. buildLiveData also needs resultLiveData to already hold loaded data.
 */
package io.mirilin.dalretia.ui.devicesettings.general

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.devices.GatewayDataSource
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayUpdateConfig

import app.customtabs.OneShot
import app.customtabs.Resource

class GatewaySettingsViewModel(private val repository: HemsDeviceRepository) :
    SettingBaseViewModel<GatewayInfo>() {

    override fun loadLiveData(uuid: String): LiveData<Resource<GatewayInfo>> {
        return GatewayDataSource(repository, uuid, true).getResult()
    }

    /**
     * Stays null until setPendingName runs, and buildLiveData sends it as it is.
     */
    private var name: String? = null

    override fun buildLiveData(): LiveData<*> {
        // The loaded gateway supplies the uuid for the update. This is null before loading
        // finishes or after a load with no data.
        val gatewayInfo = resultLiveData.value?.data

        return if (gatewayInfo != null) {
            val config = NDGatewayUpdateConfig(name)
            repository.updateGateway(
                gatewayInfo.uuid,
                config
            )
        } else {
            // With nothing loaded, it emits one ERROR Resource with null data, so observers still
            // receive a result instead of waiting forever.
            liveData {
                emit(OneShot(Resource<GatewayInfo>(Status.ERROR, null, -1, null)))
            }
        }
    }

    fun setPendingName(name: String) {
        // require throws IllegalArgumentException for an empty string, so a stored name is never
        // empty.
        require(name.isNotEmpty()) { "Name cannot be null or empty " }
        this.name = name
    }
}
