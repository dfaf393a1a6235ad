/*
 * Handles a dialog button press by running one of three follow-ups picked by actionType, each
 * casting the stored fragment and argument to the types its branch needs. Type 0 queues the
 * gateway setup failure dialog and then disconnects the BLE gateway. Type 1 deletes a password
 * channel and observes the result. Any other value passes a gateway uuid to the conflict handler.
 */
package app.devicesetup

import app.click.ObserverAdapter as ObserverWrapper
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.product.libraryshared.gateway.ble.data.NDBleGatewayWrapper

class WifiDialogAction(
    private val fragment: BottomSheetDialogFragment,
    private val argument: Any?,
    private val actionType: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any {
        // The second and third arguments must be a dialog action type and a String (null when the
        // dialog has no input), or the casts throw before any branch runs, although neither value
        // is read afterwards.
        val type = second as DialogActionType
        val data = third as String?
        
        when (actionType) {
            0 -> {
                // Type 0 needs a BaseWiFiFragment and an NDBleGatewayWrapper argument. The failure
                // dialog action is queued before the disconnect call is made.
                val baseWiFiFragment = fragment as BaseWiFiFragment
                baseWiFiFragment.enqueueDialog(WifiFragmentAction(baseWiFiFragment, 1))
                baseWiFiFragment.bleScanViewModel.disconnect(argument as NDBleGatewayWrapper)
            }
            1 -> {
                fragment as PwdChannelListFragment
                val viewModel = fragment.viewModel
                val channelId = (argument as PwdChannelInfo).channelId
                // The delete call's result is observed against the fragment's view lifecycle owner
                // rather than the fragment itself.
                viewModel.repository.delete(viewModel.uuid, channelId)
                    .observe(fragment.viewLifecycleOwner, ObserverWrapper(19, androidx.room.ViewStateConsumer(fragment, 7)))
            }
            else -> {
                // Every actionType other than 0 and 1 lands here, so the fragment must be a
                // DeviceEntryFragment and the argument a GatewayInfo.
                fragment as DeviceEntryFragment
                fragment.deviceEntryViewModel.conflictResolveHandler((argument as GatewayInfo).uuid)
            }
        }
        return Unit
    }
}
