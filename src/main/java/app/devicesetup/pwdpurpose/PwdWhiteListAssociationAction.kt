/*
 * Turns one loaded white list, white list error or device association result into what the white
 * list screen shows or where it navigates next, choosing the step by kind. For a loaded list it
 * keeps the boards for the next device's model and gives them to the adapter. For an association
 * result it reads the device count: several devices open the association item screen, one device
 * opens the naming screen with its uuid, hostUuid and scanned name, and none opens an error
 * dialog. Every error path goes through showErrorDialog, which uses a dialog the fragment has
 * ready for that code before building a general one.
 */
package app.devicesetup.pwdpurpose

import io.mirilin.dalretia.R
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.customtabs.Resource
import app.core.ContextUtils
import app.ui.nav.navigateSafely
import app.whitelist.PwdWhiteListEntry
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.product.dalretia.services.EXCEPTION_ERROR
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v2.accessory.ecn.NDDeviceAssociationResultV2

// kind 0: white list loaded, 1: white list error, 2: association succeeded, otherwise: association failed.
class PwdWhiteListAssociationAction(
    val fragment: PwdWhiteListFragment,
    val state: Resource<*>,
    val kind: Int,
) : () -> Unit {

    /**
     * Fixes kind at 2, the association success path; note that the fragment and state arguments
     * come in the opposite order to the primary constructor.
     */
    constructor(state: Resource<*>, fragment: PwdWhiteListFragment) : this(fragment, state, 2)

    override operator fun invoke() {
        when (kind) {
            0 -> try {
                // With no next device in the view model nothing runs and the adapter keeps its
                // current items.
                fragment.ecnViewModel.nextDeviceView.value?.let {
                    val adapter = fragment.adapter
                    // Null data, or a model with no boards, yields an empty list, so the adapter
                    // is emptied; each board's productCode serves both as the entry id and as the
                    // key for its label.
                    val list = (state.data as PwdWhiteList?)
                        ?.getList(it.device.model.raw).orEmpty()
                        .map { pwdBoard ->
                            PwdWhiteListEntry(
                                id = pwdBoard.productCode,
                                name = ContextUtils.getProductCodeLabel(fragment.requireContext(), pwdBoard.productCode),
                                item = pwdBoard
                            )
                        }
                    adapter.setItems(list)
                }
            } catch (e: IllegalStateException) {
                // requireContext throws IllegalStateException when the fragment has no context;
                // the trace is printed and setItems is never reached, so the adapter keeps its
                // items.
                e.printStackTrace()
            }
            1 -> try {
                // Builds a general error dialog from the resource's error code; an
                // IllegalArgumentException raised while doing so is only printed and no dialog
                // appears.
                fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(state.errorCode))
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            2 -> {
                // Null data or a null device list counts as 0, which falls through to the error
                // dialog at the end of this branch.
                val count = (state.data as NDDeviceAssociationResultV2?)?.devices?.size ?: 0
                if (count > 1) {
                    // The `!!` holds here because a count above 1 can only come from non-null
                    // data.
                    val result = state.data!! as NDDeviceAssociationResultV2
                    // With no model in the result, several devices default to DORVALIN while one
                    // device defaults to PWD_BOARD.
                    fragment.deviceSetupViewModel.deviceModel = result.model ?: NDDeviceModel.DORVALIN
                    fragment.deviceSetupViewModel.title = fragment.getString(R.string.pwd_white_list_association_title)
                    fragment.findNavController()
                        .navigate(R.id.pwd_white_list_association_item, bundleOf("subtitle" to fragment.getString(R.string.pwd_white_list_association_bundle_of)))
                } else if (count == 1) {
                    val result = state.data!! as NDDeviceAssociationResultV2
                    // Only the first device's uuid is used; e.g. a result with one device and
                    // hostUuid "h" navigates with that device's uuid and "h".
                    val uuid = result.devices[0].uuid
                    val hostUuid = result.hostUuid
                    fragment.deviceSetupViewModel.deviceModel = result.model ?: NDDeviceModel.PWD_BOARD
                    // Although the directions accept a null hostUuid, a null hostUuid here shows
                    // the exception error dialog instead of navigating.
                    if (hostUuid != null) {
                        // Uses an empty name when scannedConfigs is null or its first entry has no
                        // name.
                        val name = fragment.ecnViewModel.scannedConfigs?.get(0)?.name ?: ""
                        fragment.findNavController()
                            .navigateSafely(PwdWhiteListToDeviceSetupNameDirections(uuid, hostUuid, name))
                    } else {
                        Log.w(
                            "PwdWhiteListFragment",
                            "if associate device success, the uuid/hostUuid should not be null."
                        )
                        showErrorDialog(EXCEPTION_ERROR)
                    }
                } else {
                    showErrorDialog(EXCEPTION_ERROR)
                }
            }
            else -> {
                // Reached by kind 3 from the observer; the error dialog is shown first and the log
                // then records both the code and the exception message.
                showErrorDialog(state.errorCode)
                Log.e("PwdWhiteListFragment", "Associate device error: ${state.errorCode} / ${state.exception?.message}")
            }
        }
    }

    // Uses the fragment's prepared dialog for the code, or a general error dialog if there is none.
    private fun showErrorDialog(code: Int) {
        // The fragment's prepared dialogs are looked up by error code; only when none exists is a
        // general dialog built, with dismiss handlers attached.
        val config = fragment.lazyItems.value[code]
        if (config == null) {
            fragment.showDialog(
                fragment.requireContext().createGeneralErrorConfig(
                    code,
                    mainDismissCallback = PwdWhiteListDialogHandler(fragment, 6),
                    secondaryDismissCallback = PwdWhiteListDialogHandler(fragment, 7),
                )
            )
        } else {
            fragment.showDialog(config)
        }
    }
}
