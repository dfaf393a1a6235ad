/*
 * Builds, per fixed case number, a map from server status code to the dialog config that the
 * association fragment shows for that error. Case 0 covers a conflict (409), statuses 40301 and
 * 40302, and not-found (404). Any other case covers 403, 400 and 401. On case 0 the conflict
 * dialog finishes the activity through AssociationDialogAction, and the rest hand the dialog id to
 * the fragment's errorRetryHandler. The other case sets no callbacks.
 */
package app.devicesetup.actions

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.atto.AssociationFragment

/**
 * Each map key repeats the status field of its own config, so either one can be used to look up a
 * status.
 */
class AssociationDialogFactory(val fragment: AssociationFragment, val caseId: Int) : () -> Map<Int, DialogConfig> {
    /**
     * Strings are read from the fragment on every call, so invoke needs the fragment attached to a
     * context, or getString throws.
     */
    override fun invoke(): Map<Int, DialogConfig> {
        // Any caseId other than 0, negative values included, gets the 403/400/401 map.
        return when (caseId) {
            // For example, a 404 response looks up key 404 here and shows the network error
            // dialog, whose OK and dismiss both call errorRetryHandler.
            0 -> mapOf(
                Pair(
                    409, DialogConfig(
                        status = 409,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unable_to_add_atto_conflict),
                        message = MessageText(fragment.getString(R.string.please_unlink_or_temporarily_remove_power_to_the_gateway_and_try_again)),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok)).apply {
                            // OK uses case 1 and dismiss uses case 2, and both finish the
                            // activity, since AssociationDialogAction handles every case other
                            // than 0 the same way.
                            callback = AssociationDialogAction(fragment, 1)
                        },
                        cancelCallback = AssociationDialogAction(fragment, 2)
                    )
                ), Pair(
                    40301, DialogConfig(
                        status = 40301,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unable_to_add_atto),
                        message = MessageText(fragment.getString(R.string.you_didnt_check_atto_model_correctly_please_go_back_and_check_the_model_first)),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok)).apply {
                            // The dialog passes its id as the first argument, and the cast throws
                            // if that id is not an Int. Statuses 40301 and 40302 share a title and
                            // differ only in message.
                            callback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }
                        },
                        cancelCallback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }
                    )
                ), Pair(
                    40302, DialogConfig(
                        status = 40302,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unable_to_add_atto),
                        message = MessageText(fragment.getString(R.string.you_didnt_check_atto_qr_code_first_please_go_back_and_check_the_qr_code)),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok)).apply {
                            // As for 40301, OK and dismiss both route to the same retry handler,
                            // so closing the dialog either way has the same effect.
                            callback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }
                        },
                        cancelCallback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }
                    )
                ), Pair(
                    404, DialogConfig(
                        status = 404,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.network_error_title),
                        message = MessageText(fragment.getString(R.string.network_error_not_exist_content)),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok)).apply {
                            // Unlike 409, a 404 does not end the activity; the fragment decides
                            // what to retry from the id.
                            callback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }
                        },
                        cancelCallback = { id, _, _ -> fragment.errorRetryHandler(id as Int) }

                    )
                )
            )
            else -> mapOf(
                Pair(
                    403,
                    DialogConfig(
                        status = 403,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unable_to_add_atto),
                        message = MessageText(fragment.getString(R.string.you_didnt_check_atto_model_correctly_please_go_back_and_check_the_model_first)),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok))
                    )
                ), Pair(
                    400,
                    DialogConfig(
                        status = 400,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unsupported_atto_model_118),
                        message = MessageText(fragment.getString(R.string.atto_model_not_supported, "400")),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok))
                    )
                ), Pair(
                    401,
                    DialogConfig(
                        status = 401,
                        type = NDDialog.Type.VERTICAL_ACTION,
                        title = fragment.getString(R.string.unsupported_atto_model_118),
                        message = MessageText(fragment.getString(R.string.atto_model_not_supported, "401")),
                        mainAction = StyledDialogParams(fragment.getString(R.string.ok))
                    )
                ),
            )
        }
    }
}
