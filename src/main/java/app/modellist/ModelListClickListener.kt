/*
 * Handles clicks on the model list screen. The kind given at construction picks the behaviour.
 * Kind 0 shows a one-button message dialog on the fragment, and that button's callback is tied to
 * the fragment with the code 11. Any other kind logs an FAQ event and opens the page of
 * LinkPageURL.BLE_NOT_SUPPORT.
 */
package app.modellist

import android.view.View
import app.ui.callbacks.FragmentActionCallback
import app.util.ContextUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
import io.mirilin.dalretia.url.LinkPageURL

class ModelListClickListener(
    private val fragment: ModelListFragment, private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val title = fragment.getString(R.string.dialog_invalid_ble_mandal_info_title)
                val message = fragment.getString(R.string.dialog_invalid_ble_mandal_info_desc)
                val okText = fragment.getString(R.string.ok)
                val actionParam = StyledDialogParams(okText, null)
                actionParam.callback =
                    FragmentActionCallback(
                        fragment, 11
                    )
                fragment.showMessageDialog(
                    0,
                    title = title,
                    message = message,
                    mainAction = actionParam,
                )
            }
            else -> LinkPageURL.BLE_NOT_SUPPORT.also {
                it.logFAQEvent()
                // When the fragment is not attached its context is null, so the event is still
                // logged but no page opens.
                fragment.context?.let { context ->
                    ContextUtils.openUrl(context, it.URL)
                }
            }
        }
    }
}
