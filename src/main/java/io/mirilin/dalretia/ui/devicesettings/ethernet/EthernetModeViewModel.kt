package io.mirilin.dalretia.ui.devicesettings.ethernet

import androidx.lifecycle.ViewModel

import app.devicesettings.ethernet.EthernetModeUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class EthernetModeViewModel @Inject constructor(hemsDeviceRepository: HemsDeviceRepository) :
    ViewModel() {
    val deviceRepository: HemsDeviceRepository = hemsDeviceRepository
    val configState: MutableStateFlow<EthernetModeUiState?> = MutableStateFlow(null)
    /**
     * Holds the last mode passed to setDhcpMode; it stays null until the first call.
     */
    var dhcpMode: NDGateway.DHCPMode? = null
        private set
    val configFlow = configState.asStateFlow()
    /**
     * Does nothing while configState is null, so the fragment has to seed the state first. The
     * selected config keeps only the mode and drops every other field.
     */
    fun setDhcpMode(mode: NDGateway.DHCPMode) {
        configState.value = configState.value?.run {
            copy(
                selectedConfig = EthernetConfig(mode, null, null, null, null, null, null, null),
                showNextButton = mode != currentConfig?.mode
            )
        }
        dhcpMode = mode
    }
}
