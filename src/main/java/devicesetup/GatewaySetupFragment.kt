package devicesetup

import app.devicesetup3.ScanPermissionFragment
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig

/**
 * Base of the gateway setup screens that talk to the gateway over BLE: the scan permission flow
 * plus a dialog queue that can be cleared.
 */
abstract class GatewaySetupFragment : ScanPermissionFragment() {

    /**
     * Shows the given dialog in turn; null goes to NDBaseFragment's, which drops every dialog still
     * queued.
     */
    fun enqueueDialog(config: DialogConfig) {
        showDialog(config)
    }
}
