/*
 * Runs the follow-up for a scan-screen result, with caseIndex choosing what to do. Case 0 turns a
 * successful association result into navigation to the device-name setup step. The other cases
 * pick an error dialog from the fragment's map of configs, keyed by error code or a fixed key.
 * When no config is stored, they fall back to a generic error dialog whose dismiss callbacks,
 * ScanDialogActionHandler cases 9 and 10, both navigate up. ScanBleResultHandler builds these
 * handlers and hands them to enqueueDialog; the secondary constructor is the shorthand for case 1.
 */
package app.ui.scan

import android.util.Log
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.product.dalretia.services.device.model.v1.NDDeviceAssociationResult

class ScanBleErrorHandler(
    private val result: Resource<*>, private val fragment: GDPScanBleFragment, private val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                try {
                    // A null data value makes requireNotNull throw IllegalArgumentException, which
                    // the catch below prints, so nothing navigates.
                    val association = requireNotNull(result.data) as NDDeviceAssociationResult
                    val uuid: String = association.uuid
                    val hostUuid: String? = (result.data as NDDeviceAssociationResult).hostUuid

                    // A null bleAddress is replaced by an empty string, and this value fills the
                    // name argument of the directions.
                    val account_uuid: String = fragment.bleViewModel.bleAddress ?: ""
                    val controller = fragment.findNavController()
                    val targetDestination: NavDirections = ToDeviceSetupNameDirections(
                         uuid, hostUuid, account_uuid)
                    NavigationHelper.navigateSafely(controller, targetDestination)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                // Case 1 keys the map by the result's own error code, so a code with no stored
                // dialog gets the generic dialog built for that same code.
                val cfg =
                    fragment.getMap()[result.errorCode] as DialogConfig?
                if (cfg == null) {
                    val context = fragment.requireContext()
                    fragment.showDialog(
                        context.createGeneralErrorConfig(
                            result.errorCode,
                            mainDismissCallback = ScanDialogActionHandler(fragment, 9),
                            secondaryDismissCallback = ScanDialogActionHandler(fragment, 10)
                        )
                    )
                } else {
                    fragment.showDialog(cfg)
                }
            }
            2 ->{
                // Only an option code of 0 shows a dialog; any other value, including null, ends
                // the handler with nothing shown.
                val optionCode: Int? = result.data as Int?
                if(optionCode == 0){
                    val cfg =
                        fragment.getMap()[2] as DialogConfig?
                    if (cfg == null) {
                        fragment.showDialog(
                            fragment.requireContext().createGeneralErrorConfig(
                                2,
                                mainDismissCallback = ScanDialogActionHandler(fragment, 9),
                                secondaryDismissCallback = ScanDialogActionHandler(fragment, 10)
                            )
                        )
                    } else {
                        fragment.showDialog(cfg)
                    }
                }
            }
            else -> {
                val tag = "scan ecn error: ${result.exception?.message}, code: ${result.errorCode}"
                Log.d("GDPScanBleFragment", tag)
                // 404 has its own dialog key. Every other code, such as 500, uses the dialog
                // stored under key 1, or else the generic config built for 1.
                when (result.errorCode) {
                    404 -> {
                        val cfg =
                            fragment.getMap()[404] as DialogConfig?
                        if (cfg == null) {
                            fragment.showDialog(
                                fragment.requireContext().createGeneralErrorConfig(
                                    404,
                                    mainDismissCallback = ScanDialogActionHandler(fragment, 9),
                                    secondaryDismissCallback = ScanDialogActionHandler(fragment, 10)
                                )
                            )
                        } else {
                            fragment.showDialog(cfg)
                        }
                    }
                    else -> {
                        val cfg =
                            fragment.getMap()[1] as DialogConfig?
                        if (cfg == null) {
                            fragment.showDialog(
                                fragment.requireContext().createGeneralErrorConfig(
                                    1,
                                    mainDismissCallback = ScanDialogActionHandler(fragment, 9),
                                    secondaryDismissCallback = ScanDialogActionHandler(fragment, 10)
                                )
                            )
                        } else {
                            fragment.showDialog(cfg)
                        }
                    }
                }
            }
        }
        // invoke is declared to return Any, so Unit is returned explicitly.
        return Unit
    }

    /**
     * Takes the fragment first and fixes caseIndex to 1; ScanBleResultHandler uses it for
     * association errors.
     */
    constructor (fragment: GDPScanBleFragment, result: Resource<*>) : this(
        result,
        fragment,
        1
    )
}
