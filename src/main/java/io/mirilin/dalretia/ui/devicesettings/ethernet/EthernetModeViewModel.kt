/*
 * Holds the Ethernet mode screen's state and sends a mode change to the gateway. configState
 * starts null until the fragment seeds it. setDhcpMode replaces the selected config with one that
 * carries only the mode, and configFlow exposes the same state read-only for the fragment to
 * collect. updateGatewayMode places the config in the slot for one port and runs the repository
 * update inside a liveData builder.
 */
package io.mirilin.dalretia.ui.devicesettings.ethernet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

import app.customtabs.OneShot
import app.customtabs.Resource
import app.devicesettings.ethernet.EthernetModeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.devices.updateGatewayEthModeBlock
import io.mirilin.product.dalretia.services.device.model.v1.gateway.Ethernet
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGatewayEthModeConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class EthernetModeViewModel @Inject constructor(hemsDeviceRepository: HemsDeviceRepository) :
    ViewModel() {
    val deviceRepository: HemsDeviceRepository = hemsDeviceRepository
    /**
     * While this is null, setDhcpMode leaves it null, because run on a null receiver is skipped,
     * but it still records dhcpMode.
     */
    val configState: MutableStateFlow<EthernetModeUiState?> = MutableStateFlow(null)
    var dhcpMode: NDGateway.DHCPMode? = null
        private set
    val configFlow = configState.asStateFlow()
    fun setDhcpMode(mode: NDGateway.DHCPMode) {
        // showNextButton marks a change from the current mode. With a current mode of DHCP,
        // setDhcpMode(STATIC) gives true and setDhcpMode(DHCP) gives false; a null currentConfig
        // makes it true for any mode.
        configState.value = configState.value?.run {
            copy(
                selectedConfig = EthernetConfig(mode, null, null, null, null, null, null, null),
                showNextButton = mode != currentConfig?.mode
            )
        }
        dhcpMode = mode
    }

    /**
     * Sends config as the mode of one port: the Ethernet port itself, or USB LAN 0 or 1 by index.
     */
    fun updateGatewayMode(
        uuid: String,
        portType: NDGateway.PortType,
        index: Int,
        config: EthernetConfig
    ): LiveData<OneShot<Resource<Any?>>> = liveData {
        // Any index other than 0, including a negative one, goes to the third slot.
        val ethernet = when {
            portType == NDGateway.PortType.Ethernet -> Ethernet(config, null, null)
            index == 0 -> Ethernet(null, config, null)
            else -> Ethernet(null, null, config)
        }
        // The liveData builder runs this block once the returned LiveData gets an active observer.
        updateGatewayEthModeBlock(deviceRepository, uuid, NDGatewayEthModeConfig(ethernet))
    }
}
