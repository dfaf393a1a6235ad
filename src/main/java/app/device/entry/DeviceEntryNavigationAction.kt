/*
 * A deferred dialog action for the device entry screen, built from a Resource event. The
 * constructor that is called picks the work. The argument order (event, fragment) navigates to
 * location settings for the gateway in the event's data, while (fragment, event) shows the general
 * error dialog for the event's errorCode.
 */
package app.device.entry

import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment

class DeviceEntryNavigationAction private constructor(
    private val kind: Int,
    private val fragment: DeviceEntryFragment,
    private val event: Resource<*>
) : Function0<Any?> {

    constructor(event: Resource<*>, fragment: DeviceEntryFragment) : this(0, fragment, event)
    constructor(fragment: DeviceEntryFragment, event: Resource<*>) : this(1, fragment, event)

    override fun invoke() {
        when(kind) {
            0 -> {
                // Null data ends the action with no navigation, as happens for a Resource without
                // a payload.
                val info = event.data as GatewayInfo? ?: return
                NavigationHelper.navigate(
                    fragment.findNavController(),
                    ActionDeviceEntryToLocationSettings(info.uuid)
                )
            }
            else -> {
                // An IllegalArgumentException while building or showing the error dialog is
                // printed and dropped.
                try {
                    fragment.run {
                        val errorConfig = requireContext().createGeneralErrorConfig(event.errorCode)
                        showDialog(errorConfig)
                    }
                } catch (e: IllegalArgumentException) { e.printStackTrace() }
            }
        }
    }
}
