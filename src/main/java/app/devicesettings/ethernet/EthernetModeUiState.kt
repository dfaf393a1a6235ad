package app.devicesettings.ethernet

import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig

/**
 * Data class containing the UI state for EthernetModeFragment
 *
 * @param currentConfig The current Ethernet mode
 * @param selectedConfig The selected Ethernet mode
 * @param showNextButton Whether to show the next button
 */

data class EthernetModeUiState(
    val currentConfig: EthernetConfig?,
    val selectedConfig: EthernetConfig,
    val showNextButton: Boolean
) {
    /**
     * Prints the names currentMode and selectedMode, not the property names.
     */
    override fun toString(): String {
        return "EtherModeUiState(currentMode=$currentConfig, selectedMode=$selectedConfig, showNextButton=$showNextButton)"
    }
}
