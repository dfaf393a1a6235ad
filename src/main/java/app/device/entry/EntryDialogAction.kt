/*
 * Callback for dialog buttons that ignores all three arguments and navigates away from the device
 * entry screen. Kind 0 opens a generated destination with the device uuid and host uuid. Any other
 * kind opens gatewaySettingsFragment from fragment_device_entry with the device uuid under "uuid".
 * GatewaySetting uses kind 1.
 */
package app.device.entry

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment

internal class EntryDialogAction(
    private val deviceInfo: DeviceInfo,
    private val fragment: DeviceEntryFragment,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // A missing host uuid is passed as an empty string, so the destination never receives
            // null.
            0 ->
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    DeviceEntryToSelreTiaDirections(
                        deviceInfo.deviceUuid,
                        deviceInfo.deviceHostUuid ?: "",
                    ),
                )

            else ->
                NavigationHelper.navigateFrom(
                    fragment.findNavController(),
                    R.id.gatewaySettingsFragment,
                    R.id.fragment_device_entry,
                    bundleOf(
                        "uuid" to deviceInfo.deviceUuid,
                    ),
                )
        }
        // Unit is returned after the navigate call.
        return Unit
    }
}
