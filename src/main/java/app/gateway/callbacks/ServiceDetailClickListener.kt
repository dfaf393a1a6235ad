/*
 * Handles clicks on the service detail screen, choosing one of three actions by the mode fixed at
 * construction. Modes 0 and 1 pass the entity's privacy or FAQ link to ContextUtils.openUrl. Any
 * other mode shows a delete confirmation dialog. Its destructive button hands control to
 * ServiceDetailDialogAction, which unsubscribes the fragment's service.
 */
package app.gateway.callbacks

import android.view.View
import app.util.ContextUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.AlertActionButton
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment

class ServiceDetailClickListener(
        private val entity: ServiceDetailEntity,
        private val fragment: ServiceDetailFragment,
        private val mode: Int
) : View.OnClickListener {

    /**
     * This constructor fixes the mode at 2, so a listener built without a mode always shows the
     * delete dialog.
     */
    constructor(fragment: ServiceDetailFragment, entity: ServiceDetailEntity) : this(entity, fragment, 2)

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Nothing happens when the link is null or the fragment is detached and has no
                // context.
                entity.privacy?.let { privacy ->
                    fragment.context?.let { context ->
                        ContextUtils.openUrl(context, privacy)
                    }
                }
            }
            1 -> {
                entity.faq?.let { faq ->
                    fragment.context?.let { context ->
                        ContextUtils.openUrl(context, faq)
                    }
                }
            }
            else -> {
                // The dialog message puts the removal text, formatted with the entity name, and
                // the provider text on separate lines.
                val name = entity.name
                val serviceProvider = entity.info.provider
                // -1 is passed as the first argument. The cancel button has no style and no
                // callback set here.
                fragment.showMessageDialog(
                        -1,
                        NDDialog.Type.HORIZONTAL_ACTION,
                        fragment.getString(R.string.label_delete_service),
                        fragment.getString(R.string.message_remove_service, name) + "\n" + fragment.getString(R.string.message_remove_service_provider, serviceProvider),
                        StyledDialogParams(
                                fragment.getString(R.string.btn_delete),
                                AlertActionButton.ActionStyle.DESTRUCTIVE
                        ).apply {
                            // Mode 2 lies outside 0 and 1, so the dialog action takes its
                            // unsubscribe branch.
                            callback = ServiceDetailDialogAction(fragment, 2)
                        },
                        StyledDialogParams(
                                fragment.getString(R.string.btn_cancel),
                                null
                        )
                )
            }
        }
    }
}
