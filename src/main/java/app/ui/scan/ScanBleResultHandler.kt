/*
 * Reacts to values the scan screen delivers, with caseIndex choosing how to read the untyped
 * argument. Association and auto-connect results are read once from a OneShot. While loading, a
 * loading dialog is shown whose timeout and cancel go to ScanDialogActionHandler; on success or
 * error, a ScanBleErrorHandler is queued on the fragment. A device list replaces the adapter's
 * rows, and any other case stores the given device as the selected one.
 */
package app.ui.scan

import ble.BleDevice
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult

class ScanBleResultHandler(private val fragment: GDPScanBleFragment, private val caseIndex: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                // Generic arguments are erased, so this cast only checks that p1 is a OneShot.
                val resource = p1 as OneShot<Resource<NDDeviceAssociationResult>>
                val result = resource.take()
                // A null from take() falls through to the empty else branch, and nothing happens.
                when (result?.status) {
                    Status.LOADING -> {
                        fragment.showLoadingDialog(
                            0,
                            false,
                            15000L,
                            timeoutCallback = ScanDialogActionHandler(fragment, 8),
                        )
                    }
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(ScanBleErrorHandler(result!!, fragment, 0))
                    }
                    Status.ERROR -> {
                        fragment.enqueueDialog(ScanBleErrorHandler(fragment, result!!))
                    }
                    else -> {
                    }
                }
            }
            1 -> {
                val devices = p1 as List<BleDevice>
                // selectedIndex is left unchanged, so after a shorter list arrives, no row may be
                // highlighted.
                fragment.deviceAdapter.items = devices
                fragment.deviceAdapter.notifyDataSetChanged()
            }
            2 -> {
                val resource = p1 as OneShot<Resource<Int>>
                val result = resource.take()
                when (result?.status) {
                    Status.LOADING -> {
                        fragment.showLoadingDialog(
                            0,
                            true,
                            15000L,
                            message = fragment.getString(R.string.l_auto_connecting),
                            timeoutCallback = ScanDialogActionHandler(fragment, 11),
                            cancelCallback = ScanDialogActionHandler(fragment, 12),
                        )
                    }
                    Status.SUCCESS -> {
                        fragment.enqueueDialog(ScanBleErrorHandler(result!!, fragment, 2))
                    }
                    Status.ERROR -> {
                        // Case 3 of ScanBleErrorHandler logs the error and picks the 404 dialog or
                        // the key-1 dialog.
                        fragment.enqueueDialog(ScanBleErrorHandler(result!!, fragment, 3))
                    }

                    else -> {}
                }
            }
            else -> {
                val device = p1 as BleDevice
                fragment.bleViewModel.selectedDeviceState.value = device
            }
        }
        return Unit
    }
}
