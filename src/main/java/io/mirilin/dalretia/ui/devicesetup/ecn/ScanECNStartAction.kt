/*
 * Runs when a device scan starts. It starts the view model's countdown. When the scan status
 * reports a count of zero, it shows an error dialog. It reuses a dialog the fragment already holds
 * under that id, or builds a new one from the general error config.
 */
package io.mirilin.dalretia.ui.devicesetup.ecn

import app.devicesetup2.ScanDialogActionHandler
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import app.customtabs.Resource

class ScanECNStartAction(
    private val scanECNFragment : ScanECNFragment,
    private val scanStatus: Resource<*>,
) : () -> Unit {
    /**
     *  Start countdown, show an error dialog if the scan found no devices
     */
    override fun invoke() {
        val scanViewModel = scanECNFragment.scanViewModel
        scanViewModel.startCounter()
        // Only an Int 0 matches here; null data, as in a loading status, skips the dialog.
        if (scanStatus.data == 0) {
            val alertDialog = scanECNFragment.dialogs[9404]
            if (alertDialog == null) {
                val context = scanECNFragment.requireContext()
                val configWithId = context.createGeneralErrorConfig(
                    9404,
                    mainDismissCallback = ScanDialogActionHandler(scanECNFragment, 14),
                    secondaryDismissCallback = ScanDialogActionHandler(scanECNFragment, 15)
                )
                scanECNFragment.showDialog(configWithId)
            } else {
                scanECNFragment.showDialog(alertDialog)
            }
        }
    }
}
