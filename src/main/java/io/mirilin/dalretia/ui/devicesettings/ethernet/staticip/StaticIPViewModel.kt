package io.mirilin.dalretia.ui.devicesettings.ethernet.staticip

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.updateGatewayEthModeBlock
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayEthModeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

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

    /**
     * The form can be saved once address, mask, gateway and primary DNS are filled; the secondary
     * DNS is optional.
     */
    val isValid: Flow<Boolean> = combine(ipAddress, subNetMask, gateWay, pDNSServer, sDNSServer) { fields ->
        fields.take(4).all { it != null }
    }

    /**
     * Sends the form as the STATIC configuration of the port: the Ethernet port itself, or USB LAN
     * 0 or 1 by index.
     */
    fun updateStaticIp(uuid: String, portType: NDGateway.PortType, index: Int): LiveData<OneShot<Resource<Any?>>> = liveData {
        val config = EthernetConfig(
            mode = NDGateway.DHCPMode.STATIC,
            ip = ipAddress.value,
            subnet = subNetMask.value,
            router = gateWay.value,
            dns = listOfNotNull(pDNSServer.value, sDNSServer.value).joinToString(","),
        )
        val ethernet = when {
            portType == NDGateway.PortType.Ethernet -> Ethernet(config, null, null)
            index == 0 -> Ethernet(null, config, null)
            else -> Ethernet(null, null, config)
        }
        updateGatewayEthModeBlock(hemsDeviceRepository, uuid, NDGatewayEthModeConfig(ethernet))
    }
}
