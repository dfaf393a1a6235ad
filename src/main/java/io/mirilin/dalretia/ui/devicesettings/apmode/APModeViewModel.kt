package io.mirilin.dalretia.ui.devicesettings.apmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class APModeViewModel(
    val hemsDeviceRepository: HemsDeviceRepository,
    val appAttrRepository: AppAttrRepository,
) : ViewModel() {

    /**
     * Stays null until gatewayInfo runs; after that it is never null, empty when no gateway record
     * exists.
     */
    var gatewayName: String? = null

    /**
     * The stored gateway record for [uuid], null when there is none.
     */
    fun gatewayInfo(uuid: String): LiveData<GatewayInfo?> = liveData {
        gatewayInfo(this, uuid)
    }

    /**
     * The model of the gateway gatewayInfo loaded; UNKNOWN until then.
     */
    var deviceModel: NDDeviceModel = NDDeviceModel.UNKNOWN

    /**
     * Saves [password] as the gateway's AP mode password, with AP mode on.
     */
    fun connectWifi(uuid: String, password: String): LiveData<OneShot<Resource<Int>>> =
        hemsDeviceRepository.setApMode(uuid, password, true)

    /**
     * Takes one save of the AP mode password each: what the step after the password screen waits
     * for, however often the screen asked for it.
     */
    val passwordSaved = Channel<Unit>(Channel.CONFLATED)

    fun isSupportDealer(): Flow<Boolean> = flow {
        passwordSaved.receive()
        isSupportDealer(this)
    }

    /**
     * The step the screens ask for, consumed once: true moves on to the next step, false leaves
     * the AP mode flow.
     */
    val navigation = MutableLiveData<OneShot<Boolean>>()

    fun finish() {
        navigation.value = OneShot(false)
    }

}
