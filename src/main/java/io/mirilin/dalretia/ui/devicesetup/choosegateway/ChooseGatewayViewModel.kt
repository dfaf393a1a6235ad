/*
 * Supplies gateway data to the choose-gateway sheet. gatewayList reads all cached gateways on the
 * IO dispatcher, drops virtual gateways and one controller model, and emits the result.
 * deviceRepository must be set before that LiveData becomes active.
 */
package io.mirilin.dalretia.ui.devicesetup.choosegateway

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.Dispatchers

class ChooseGatewayViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var deviceRepository: HemsDeviceRepository
    val gateways = MutableLiveData<List<CachedGateway>>()
    /**
     * An alias, not a copy: both names refer to the same MutableLiveData.
     */
    val gatewaysLiveData = gateways
    // The gateway tapped in the sheet's list, taken once by the setup screen
    val selectedGateway = MutableLiveData<OneShot<GatewayInfo>>()

    // Cached gateways without virtual gateways and controllers
    val gatewayList: LiveData<List<CachedGateway>>
        get() = liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            // Each read of the getter returns a new LiveData that queries the DAO again.
            emit(deviceRepository.gatewayDao.getAll().filter { it.gateway.model != NDDeviceModel.VirtualGateway && it.gateway.model != NDDeviceModel.RATOC_PELLEVIO_CONTROLLER })
        }
}
