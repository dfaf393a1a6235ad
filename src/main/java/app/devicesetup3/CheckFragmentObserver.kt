/*
 * Value observer for the check step, selected by index. Index 0 expects a OneShot of GatewayInfo
 * and, when take() yields a gateway, runs CheckFragmentGatewayAction index 0 through
 * runIfConnected. That action wraps itself in runIfConnected again, so connectivity is checked
 * twice. Any other index expects the gateway list.
 */
package app.devicesetup3

import ui.helpers.ErrorHandler
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment

class CheckFragmentObserver(
    private val fragment: DeviceSetupCheckFragment,
    private val index:Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(index) {
            0 -> {
                (p1 as OneShot<GatewayInfo>).take()?.let {
                    ErrorHandler.runIfConnected(fragment, action =
                        CheckFragmentGatewayAction(
                            fragment,
                            it,
                            0,
                        ),
                    )
                }
            }
            else -> {
                // A non-empty list leads to the same permission-or-sheet choice as the NEW case in
                // CheckFragmentAction. An empty list shows the no-gateway dialog with id 1003. A
                // value that is not a List throws ClassCastException.
                if (!(p1 as List<*>).isEmpty()) {
                    if (fragment.viewModel.deviceModel in fragment.deviceModels) fragment.requestScanPermission()
                    else fragment.showSetupSheet()
                } else {
                    fragment.showMessageDialog(
                        dialogId = 1003,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.setup_action_title_no_gateway),
                        message = fragment.getString(R.string.setup_action_message_no_gateway),
                        mainAction = StyledDialogParams(fragment.getString(R.string.got_it), null),
                    )
                }
            }
        }
    }
}
