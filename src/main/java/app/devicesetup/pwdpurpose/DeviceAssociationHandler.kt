/*
 * Turns the outcome of a device association request into either the next screen or an error dialog
 * on the purpose fragment. An instance holds a result, the fragment and a case index, and it runs
 * when invoked as a no-argument function. The two secondary constructors choose the case by
 * argument order: result first gives 0 and fragment first gives 1. Case 1 treats the result as an
 * error and shows a dialog keyed by its error code. Any other case reads the association payload,
 * updates the fragment's setup view model and routes by how many devices came back.
 */
package app.devicesetup.pwdpurpose

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.R
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2

// caseIndex 0 handles a successful association result, 1 an association error.
class DeviceAssociationHandler constructor(
    val result: Resource<*>,
    val fragment: PwdPurposeFragment,
    val caseIndex: Int
) : () -> Unit {
    /**
     * Result-first argument order selects case 0, the success path.
     */
    constructor(
        result: Resource<*>,
        fragment: PwdPurposeFragment
    ) : this(result, fragment, 0)

    /**
     * Fragment-first argument order selects case 1, the error path; the two secondary constructors
     * differ only in parameter order, so swapping the arguments changes which branch runs.
     */
    constructor(
        fragment: PwdPurposeFragment,
        result: Resource<*>
    ) : this(result, fragment, 1)

    override fun invoke() {
        when (caseIndex) {
            1 -> {
                result.apply {
                    // Looks up a prepared dialog config for this error code in the fragment's map.
                    // If there is none, it builds a generic error config whose two dismiss
                    // callbacks are PwdPurposeDialogHandler cases 4 and 5; inside that fallback,
                    // this@apply is the fragment.
                    fragment.apply {
                        (lazyPurposeItems.value)[errorCode]?.apply {
                            // Here this is the looked-up config, not the fragment.
                            showDialog(this)
                        } ?: showDialog(
                            requireContext().createGeneralErrorConfig(
                                errorCode,
                                mainDismissCallback = PwdPurposeDialogHandler(this@apply, 4),
                                secondaryDismissCallback = PwdPurposeDialogHandler(this@apply, 5)
                            )
                        )
                    }

                    // Runs after either dialog path; the exception message shows as null when the
                    // result carries no exception.
                    Log.e(
                        "ScanECNFragment",
                        "Associate device error: $errorCode / ${exception?.message}"
                    )
                }
            }

            else -> {
                // A null payload gives deviceCount 0 and lands in the final error branch instead
                // of throwing.
                val data = result.data as NDDeviceAssociationResultV2?
                val deviceCount = data?.devices?.size ?: 0
                when {
                    // For example, 3 devices: the model is taken from the payload, or DORVALIN if
                    // it is absent, and a string resource is set as the pairing code. It then
                    // navigates to the loading destination. The !! cannot fail here, because a
                    // count above 0 requires non-null data.
                    deviceCount > 1 -> {
                        fragment.deviceSetupViewModel.deviceModel =
                            data!!.model ?: NDDeviceModel.DORVALIN
                        fragment.deviceSetupViewModel.pairingCode =
                            fragment.getString(R.string.title_device_uuid)
                        // Navigates by raw destination id, with a bundle that carries only the
                        // subtitle.
                        fragment.findNavController()
                            .navigate(
                                R.id.pwdWhitelistLoading,
                                bundleOf("subtitle" to fragment.getString(R.string.info_geo_can_take_time_label))
                            )
                    }

                    // Exactly one device: its uuid and the payload's hostUuid decide whether the
                    // naming screen opens. The model is set before that check, so it is updated
                    // even on the failure path.
                    deviceCount == 1 -> {
                        val singleRes = data!!.devices[0]
                        val uuid = singleRes.uuid
                        val hostUuid = data.hostUuid
                        fragment.deviceSetupViewModel.deviceModel =
                            data.model ?: NDDeviceModel.DORVALIN

                        // Only a non-null hostUuid continues; the name comes from the first
                        // scanned config, or is empty when there are no scanned configs.
                        if (hostUuid != null) {
                            val name = fragment.ecnViewModel.scannedConfigs?.get(0)?.name.orEmpty()
                            NavigationHelper.navigate(
                                fragment.findNavController(),
                                PwdPurposeToDeviceSetupNameDirections(
                                    uuid = uuid,
                                    hostUuid = hostUuid,
                                    name = name
                                )
                            )
                        } else {
                            // A null hostUuid is handled as EXCEPTION_ERROR. It logs a warning and
                            // then shows the mapped dialog for that key, or a generic one with
                            // dismiss cases 4 and 5.
                            Log.w(
                                "ScanECNFragment",
                                "if associate device success, the uuid/hostUuid should not be null."
                            )

                            fragment.lazyPurposeItems.value[EXCEPTION_ERROR]?.apply {
                                fragment.showDialog(this)
                            } ?: fragment.apply {
                                showDialog(
                                    requireContext().createGeneralErrorConfig(
                                        EXCEPTION_ERROR,
                                        mainDismissCallback = PwdPurposeDialogHandler(
                                            this@apply,
                                            4
                                        ),
                                        secondaryDismissCallback = PwdPurposeDialogHandler(this@apply, 5)
                                    )
                                )
                            }
                        }
                    }

                    else -> {
                        // Zero devices, including a null payload, take the same EXCEPTION_ERROR
                        // dialog path as a missing hostUuid.
                        fragment.apply {
                            lazyPurposeItems.value[EXCEPTION_ERROR]?.apply {
                                fragment.showDialog(this)
                            } ?: fragment.apply {
                                showDialog(
                                    requireContext().createGeneralErrorConfig(
                                        EXCEPTION_ERROR,
                                        mainDismissCallback = PwdPurposeDialogHandler(this@apply, 4),
                                        secondaryDismissCallback = PwdPurposeDialogHandler(this@apply, 5)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
