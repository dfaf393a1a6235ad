package lordevio

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import device.model.util.BleScanner
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceBottomView
import io.mirilin.dalretia.ui.devicesetup.choosedevice.ChooseDeviceViewModel
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult
import io.mirilin.product.libraryshared.accessory.data.BleAccessory
import io.mirilin.product.libraryshared.accessory.data.GenericAccessory
import io.mirilin.product.libraryshared.utils.SingleEvent

/**
 * Observer of the BLE scan screen; kind 0 takes the association result, any other kind the
 * accessories the scan found.
 */
class ScanResultObserver(
  private val fragment: ScanBleDeviceFragment,
  private val kind: Int
) : Observer<Any?> {

  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        // An already consumed result is ignored.
        val resource = (value as OneShot<Resource<NDDeviceAssociationResult>>).take() ?: return
        when (resource.status) {
          Status.INTERMEDIATE, Status.LOADING -> fragment.showLoadingDialog(0)
          // The loading dialog closes first; the callback then goes on or shows the error.
          Status.SUCCESS -> fragment.dismissDialog(AssociateDeviceCallback(resource, fragment))
          Status.ERROR -> fragment.dismissDialog(AssociateDeviceCallback(fragment, resource))
        }
      }
      else -> {
        // Each result list is handled once; addresses in the discovered list are skipped.
        val accessories = (value as SingleEvent<List<GenericAccessory>>).getContentInNotHandled() ?: return
        val accessory = accessories.filterIsInstance<BleAccessory>()
          .firstOrNull { !fragment.discoveredDevices.contains(it.mac) } ?: return
        // The first new accessory stops the scan and is offered in the choose-device sheet.
        fragment.stopScan()
        val scanner = BleScanner(accessory.name, fragment.deviceSetupViewModel.deviceModel, accessory.mac)
        fragment.scanViewModel.bleScanner = scanner
        fragment.showBottomSheetDialog<ChooseDeviceBottomView, ChooseDeviceViewModel> { viewModel ->
          viewModel.device = scanner
          viewModel.checkResult.observe(
            fragment.viewLifecycleOwner,
            DialogActionObserver(fragment, viewModel, scanner)
          )
        }
      }
    }
  }
}
