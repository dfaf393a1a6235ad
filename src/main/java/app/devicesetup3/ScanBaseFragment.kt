package app.devicesetup3

import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig

/**
 * Base of the gateway scan screen: the scan permission flow, the gateways the user passed over
 * and the dialog held back while a scan runs.
 */
abstract class ScanBaseFragment : ScanPermissionFragment() {

    /** Serial numbers or uuids of gateways the user passed over; later scan results skip them. */
    @JvmField
    val pendingDevices = ArrayList<String>()

    var pendingDialog: DialogConfig? = null
        private set

    fun setPendingDialog(config: DialogConfig?) {
        pendingDialog = config
    }

    /**
     * Shows the given dialog in turn; null goes to NDBaseFragment's, which drops every dialog still
     * queued.
     */
    fun enqueueDialog(config: DialogConfig) {
        showDialog(config)
    }
}
