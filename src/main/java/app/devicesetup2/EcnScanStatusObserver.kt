/*
 * Watches scan-screen LiveData and maps each result status to UI work on the ECN scan fragment.
 * With kind 0 it follows device association: it shows a loading dialog while the request is
 * pending, and queues an EcnScanResultAction of kind 0 on success or kind 1 on error. Any other
 * kind follows the scan for device configs. In that case it toggles the two bottom buttons, shows
 * a loading dialog with two handlers, and queues a ScanECNStartAction on success or an
 * EcnScanResultAction of kind 2 on error.
 */
package app.devicesetup2

import android.view.View
import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNStartAction
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDDeviceConfig
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2

class EcnScanStatusObserver(
    private val fragment: ScanECNFragment,
    private val kind: Int,
) : Observer<OneShot<*>?> {


    @Suppress("UNCHECKED_CAST")
    // A registration with nothing checked answers with EmptyLiveData's null: nothing to handle.
    override fun onChanged(value: OneShot<*>?) {
        when (kind) {
            0 -> {
                // The payload comes out of the OneShot through take(); a null value or a null
                // result skips all handling for this emission.
                val result = value?.take() as Resource<NDDeviceAssociationResultV2>?
                if (result != null) {
                    when (result.status) {
                        Status.LOADING -> fragment.showLoadingDialog(
                            0,
                            false,
                            60000L,
                            null,
                            ScanDialogActionHandler(fragment, 0),
                        )
                        Status.SUCCESS -> fragment.enqueueDialog(
                            EcnScanResultAction(
                                result,
                                fragment,
                                0,
                            ),
                        )
                        Status.ERROR -> fragment.enqueueDialog(
                            EcnScanResultAction(
                                fragment,
                                result,
                            ),
                        )
                        else -> Unit
                    }
                }
            }
            else -> {
                // Here a null result is not skipped; it still reaches the button updates below.
                val result = value?.take() as Resource<List<NDDeviceConfig>>?
                val isSuccess = result?.status == Status.SUCCESS
                // Visibility is set before the status switch, so LOADING, ERROR, any other status
                // and a null result all hide both buttons; only SUCCESS shows them.
                fragment.binding.secondaryButton.visibility = if (isSuccess) View.VISIBLE else View.GONE
                fragment.binding.filledButton.visibility = if (isSuccess) View.VISIBLE else View.GONE
                when (result?.status) {
                    Status.LOADING -> fragment.showLoadingDialog(
                        0,
                        true,
                        60000L,
                        null,
                        ScanDialogActionHandler(fragment, 12),
                        ScanDialogActionHandler(fragment, 13),
                    )
                    Status.SUCCESS -> fragment.enqueueDialog(
                        ScanECNStartAction(
                            fragment,
                            result!!,
                        ),
                    )
                    Status.ERROR -> fragment.enqueueDialog(
                        EcnScanResultAction(
                            result!!,
                            fragment,
                            2,
                        ),
                    )
                    else -> Unit
                }
            }
        }
    }
}
