/*
 * Observer used by ScanDeviceFragment in two modes, picked only by constructor argument order.
 * With the fragment first it watches one-shot association results; with profileId first it watches
 * the cached gateway list. Association success and error are wrapped in AssociationAction and
 * queued as dialogs, and an association 409 error in turn subscribes a gateway-mode observer. The
 * gateway mode decides whether the profile's gateway is already on a network.
 */
package app.devicesetup3

import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.db.data.collection.CachedGateway
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment

class ScanResultObserver private constructor(
    val profileId: String,
    val fragment: ScanDeviceFragment,
    val mode: Int
): Observer<Any> {

    // Observes the association result
    constructor(fragment: ScanDeviceFragment, profileId: String) : this(profileId, fragment, 0)

    // Observes the cached gateway list
    constructor(profileId: String, fragment: ScanDeviceFragment) : this(profileId, fragment, 1)

    override fun onChanged(resource: Any) {
        when(mode) {
            // A null from take() does nothing. LOADING shows loading dialog 0, and INTERMEDIATE is
            // ignored.
            0 -> {
                (resource as OneShot<Resource<*>>).take()?.let { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> fragment.enqueueDialog(AssociationAction(resource, fragment, profileId, 0))
                        Status.ERROR -> fragment.enqueueDialog(AssociationAction(resource, fragment, profileId, 1))
                        Status.LOADING -> fragment.showLoadingDialog(0)
                        Status.INTERMEDIATE -> { }
                    }
                }
            }
            else -> {
                // Only the first gateway whose profileId matches is used; with no match, nothing
                // happens.
                val gatewayEntity = (resource as List<CachedGateway>).find {
                    it.gateway.profileId == profileId
                }
                gatewayEntity?.let {
                    // A gateway with a non-empty network gets a non-cancelable 409 conflict
                    // dialog, whose close button and cancel callback both finish the activity with
                    // the gateway uuid. A null or empty network continues the scan on that
                    // gateway.
                    if (!it.gateway.network.isNullOrEmpty()) {
                        val uuid = it.gateway.uuid
                        val confirmParams = StyledDialogParams(fragment.getString(R.string.dialog_button_close)).apply {
                            callback = FinishWithUuidAction(fragment, uuid, 0)
                        }
                        fragment.showDialog(DialogConfig(409, NDDialog.Type.VERTICAL_ACTION
                            , title = fragment.getString(R.string.error_message_conflict_with_owned_profile_gateway_title)
                            , message = MessageText(fragment.getString(R.string.error_message_conflict_with_owned_profile_gateway))
                            , mainAction = confirmParams, isCancelable = false, isOutsideCancelable = false
                            , cancelCallback = FinishWithUuidAction(fragment, uuid, 1)))
                    } else {
                        fragment.openScanTarget(it.gateway.uuid, profileId)
                    }
                }
            }
        }
    }

}
