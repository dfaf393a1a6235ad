package io.mirilin.dalretia.ui.devicesettings.ethernet.staticip

import androidx.lifecycle.ViewModel
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the static IP form of one gateway port. Each field is null while its input is empty.
 */
class StaticIPViewModel(val hemsDeviceRepository: HemsDeviceRepository) : ViewModel() {
    @JvmField
    val ipAddress = MutableStateFlow<String?>(null)

    @JvmField
    val subNetMask = MutableStateFlow<String?>(null)

    @JvmField
    val gateWay = MutableStateFlow<String?>(null)

    @JvmField
    val pDNSServer = MutableStateFlow<String?>(null)

    @JvmField
    val sDNSServer = MutableStateFlow<String?>(null)
}
