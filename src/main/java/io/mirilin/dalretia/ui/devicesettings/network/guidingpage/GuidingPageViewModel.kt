/*
 * Turns a device UUID and guiding page index into the string and drawable resources the page
 * shows, and publishes them through a StateFlow. initializeWithIndex launches in viewModelScope
 * and reads the gateway info through the repository's DAO. It then picks a title, text and icon
 * for the index and sets the state once, which stays null until then. Only the WPS page depends on
 * the firmware SKU.
 */
package io.mirilin.dalretia.ui.devicesettings.network.guidingpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.url.GuidingPageIndex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.guiding.GuidingUiState

class GuidingPageViewModel(
    private val deviceRepository: HemsDeviceRepository,
) : ViewModel(){
    /**
     * Starting at null lets collectors tell "not loaded yet" apart from content. Each
     * initializeWithIndex call overwrites the value, so whichever load finishes last wins.
     */
    private val stateFlow = MutableStateFlow<GuidingUiState?>(null)
    val state: StateFlow<GuidingUiState?> = stateFlow.asStateFlow()

    /**
     * Loads the content to display for the given device UUID and page index
     */
    fun initializeWithIndex(
        deviceUuid: String,
        index: GuidingPageIndex
    ) {
        viewModelScope.launch {
            // Look up the gateway info to get the firmware SKU
            val deviceInfo = deviceRepository.dbDao.getGatewayInfo(deviceUuid)
            // A missing gateway row gives an empty SKU, which never contains "Athena", so the WPS
            // page then shows the default text and icon.
            val firmwareSku = deviceInfo?.firmwareSku ?: ""
            
            // Configure UI based on the index and firmwareSku
            val titleRes = when (index) {
                GuidingPageIndex.WPS_SETTING -> R.string.wps_setting_heading
                GuidingPageIndex.ETHERNET_SETTING -> R.string.set_up_router_heading
            }
            
            val textRes = when (index) {
                // This is a case-sensitive substring match: a SKU like "X-Athena-2" selects the
                // Athena text, but "athena" does not.
                GuidingPageIndex.WPS_SETTING -> if (firmwareSku.contains("Athena")) {
                    R.string.wps_setting_athena_text
                } else {
                    R.string.wps_setting_text
                }
                GuidingPageIndex.ETHERNET_SETTING -> R.string.ethernet_insert_text
            }
            
            val iconRes = when (index) {
                // Uses the same test as the text, so the icon always matches the chosen WPS text.
                GuidingPageIndex.WPS_SETTING -> if (firmwareSku.contains("Athena")) {
                    R.drawable.wireless_settings_coral_icon
                } else {
                    R.drawable.wireless_settings_icon
                }
                GuidingPageIndex.ETHERNET_SETTING -> R.drawable.wired_settings_icon
            }
            
            // Create and post the GuidingUiState object
            val viewHolder = GuidingUiState(
                titleRes,
                textRes,
                iconRes
            )
            stateFlow.value = viewHolder
        }
    }
}
