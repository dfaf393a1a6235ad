/*
 * Runs one dialog action of the device entry screen, chosen by the caseId fixed at construction;
 * the three call arguments are never read. Cases 0 to 4 open a help page URL, case 5 starts a
 * navigation for a result, and every other id starts a device or gateway removal. A removal's
 * result is mapped through RemovalResultHandler and observed on the fragment's view lifecycle by a
 * DeviceEntryStateHandler.
 */
package app.device.entry

import androidx.lifecycle.map
import app.util.openUrl
import app.ui.nav.navigateForResult
import app.devicesetup.actions.FunctionObserver
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.usecase.RemovalResultHandler
import io.mirilin.dalretia.url.LinkPageURL

// caseId selects which dialog action of the device entry screen this handler serves
class DeviceEntryDialogActionHandler(
  val fragment: DeviceEntryFragment,
  val caseId: Int
) : Function3<Any?, Any?, Any?, Any?> {

  override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
    when (caseId) {
      0 -> {
        // Case 0 opens the URL through the fragment's context, while cases 1 to 4 use its
        // activity. Both calls are null-safe, so nothing opens if the fragment is detached.
        fragment.context?.openUrl(LinkPageURL.CUBE_NOT_GREEN_LIGHT.URL)
      }
      1 -> {
        fragment.activity?.openUrl(LinkPageURL.CANT_FIND_PIXI.URL)
      }
      2 -> {
        fragment.activity?.openUrl(LinkPageURL.BEEP_IR_POSITION.URL)
      }
      3 -> {
        fragment.activity?.openUrl(LinkPageURL.CANT_FIND_CAM.URL)
      }
      4 -> {
        fragment.activity?.openUrl(LinkPageURL.HOW_TO_TURN_ON_ECN.URL)
      }
      5 -> {
        fragment.navigateForResult(1004)
      }
      6 -> {
        // No removal starts when the settings view model holds no device uuid.
        fragment.settingMenuViewModel.deviceUuid?.let { uuid ->
          val useCase = fragment.deviceEntryViewModel.gatewayHandler
          (useCase.first as HemsDeviceRepository).disassociateDevice(uuid).map(
              RemovalResultHandler(useCase, uuid, 1))
              .observe(fragment.viewLifecycleOwner,
                  FunctionObserver(9, DeviceEntryStateHandler(fragment, 9)))
        }
      }
      else -> {
        // Any caseId outside 0 to 6 lands here. It disassociates the gateway rather than the
        // device, and passes 0 instead of 1 to the result handler and 8 instead of 9 to the state
        // handler.
        fragment.settingMenuViewModel.deviceUuid?.let { uuid ->
          val useCase = fragment.deviceEntryViewModel.gatewayHandler
          (useCase.first as HemsDeviceRepository).disassociateGateway(uuid).map(
              RemovalResultHandler(useCase, uuid, 0))
              .observe(fragment.viewLifecycleOwner,
                  FunctionObserver(9, DeviceEntryStateHandler(fragment, 8)))
        }
      }
    }
  }
}
