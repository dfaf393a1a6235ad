/*
 * Turns a finished device-scan or association result into the next step of the ECN scan fragment.
 * The kind chosen at construction picks the branch. Kind 0 handles a successful association and
 * chooses the multiple-device screen, the naming screen or an error dialog by how many devices
 * came back. Kind 1 shows an error dialog keyed by the result's own error code, and any other kind
 * shows the dialog for code 9403. Every error branch first looks in the fragment's dialogs map for
 * a config stored under that code, and builds a general error config only when none is found.
 */
package app.devicesetup2

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDEcnGenericDeviceAssociationConfig

/**
 * Implements () -> Unit so it can be passed wherever a no-argument callback is taken, as the
 * observer does with enqueueDialog; all inputs are fixed at construction.
 */
class EcnScanResultAction(
    private val result: Resource<*>,
    private val fragment: ScanECNFragment,
    private val kind: Int,
) : () -> Unit {


    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The cast is to a nullable type, so a missing payload gives null; a null result
                // or a null devices list makes deviceCount 0 and leads to the final error branch.
                val deviceResult = result.data as NDDeviceAssociationResultV2?
                val devices = deviceResult?.devices
                var deviceCount = devices?.size ?: 0
                // With two or more devices, the model goes into the setup view model and the user
                // picks one on the multiple-device screen, with a subtitle passed in the bundle.
                if (deviceCount > 1) {
                    fragment.setupViewModel.run {
                        // deviceResult cannot be null here because deviceCount > 1 required a
                        // non-null devices list. DORVALIN is the fallback when the result carries
                        // no model.
                        deviceModel = deviceResult!!.model ?: NDDeviceModel.DORVALIN
                        pairingCode = fragment.getString(R.string.Pairing_Press_button_on)
                    }
                    fragment.findNavController().navigate(
                        R.id.action_scanECNFragment_to_scanECNMultipleFragment,
                        bundleOf(
                            "subtitle" to fragment.getString(R.string.Please_Select_ECN_Device),
                        ),
                    )
                } else if (deviceCount == 1) {
                    // With exactly one device, the non-null assertion holds because a count of 1
                    // needs a non-null devices list; that single device's uuid is the one sent on.
                    val scannedDeviceId = deviceResult!!.devices[0].uuid
                    val associationCode = deviceResult.hostUuid
                    fragment.setupViewModel.run {
                        deviceModel = deviceResult.model ?: NDDeviceModel.DORVALIN
                    }
                    // Navigation to naming happens only when a host uuid is present; the name
                    // argument comes from the first scanned config and is empty when
                    // scannedConfigs is null or that config has no name.
                    if (associationCode != null) {
                        fragment.findNavController().navigate(
                            ScanEcnToNameDirections(
                                uuid = scannedDeviceId,
                                hostUuid = associationCode,
                                name = (fragment.scanViewModel.scannedConfigs?.get(0) as NDEcnGenericDeviceAssociationConfig?)?.name.orEmpty(),
                            )
                        )
                    } else {
                        // A missing host uuid is handled like a failed association and shows the
                        // same error dialog as the zero-device case.
                        Log.w("ScanECNFragment", "if associate device success, the uuid/hostUuid should not be null.")
                        val existingErrorDialog: DialogConfig? = fragment.dialogs[EXCEPTION_ERROR]
                        if (existingErrorDialog == null) {
                            fragment.showDialog(
                                fragment.requireContext().createGeneralErrorConfig(
                                    EXCEPTION_ERROR,
                                    mainDismissCallback = ScanDialogActionHandler(fragment, 14),
                                    secondaryDismissCallback = ScanDialogActionHandler(fragment, 15),
                                ),
                            )
                        } else fragment.showDialog(existingErrorDialog)
                    }
                } else {
                    // Zero devices, or no result at all, ends here.
                    val existingErrorDialog: DialogConfig? = fragment.dialogs[EXCEPTION_ERROR]
                    if (existingErrorDialog == null) {
                        fragment.showDialog(
                            fragment.requireContext().createGeneralErrorConfig(
                                EXCEPTION_ERROR,
                                mainDismissCallback = ScanDialogActionHandler(fragment, 14),
                                secondaryDismissCallback = ScanDialogActionHandler(fragment, 15),
                            ),
                        )
                    } else fragment.showDialog(existingErrorDialog)
                }
            }
            1 -> {
                // Unlike the other branches, both the dialog lookup and any new config use the
                // error code carried by the result, so each code can have its own stored dialog.
                val existingErrorDialog: DialogConfig? =
                    fragment.dialogs[result.errorCode]
                if (existingErrorDialog == null) {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(
                            result.errorCode,
                            mainDismissCallback = ScanDialogActionHandler(fragment, 14),
                            secondaryDismissCallback = ScanDialogActionHandler(fragment, 15),
                        ),
                    )
                } else fragment.showDialog(existingErrorDialog)
                Log.e("ScanECNFragment", "Associate device error: ${result.errorCode} / ${result.exception?.message}")
            }
            else -> {
                Log.d(
                    "ScanECNFragment",
                    "scan ecn error: ${result.exception?.message}, code: ${result.errorCode}",
                )
                // The fixed code 9403 is used whatever the result holds; the result's own error
                // code and message reach only the log above.
                val existingErrorDialog: DialogConfig? = fragment.dialogs[9403]
                if (existingErrorDialog == null) {
                    fragment.showDialog(
                        fragment.requireContext().createGeneralErrorConfig(
                            9403,
                            mainDismissCallback = ScanDialogActionHandler(fragment, 14),
                            secondaryDismissCallback = ScanDialogActionHandler(fragment, 15),
                        ),
                    )
                } else fragment.showDialog(existingErrorDialog)
            }
        }
    }
    /**
     * Shortcut for the association-error branch, in which kind is always 1.
     */
    constructor(fragment: ScanECNFragment, result: Resource<*>) : this(result, fragment, 1)

}
