/*
 * Fills a ServiceItemView from an NDServiceV2: the icon with a fallback drawable, the name, the
 * summary, a status label and an action button. The label and the button are each chosen from
 * service.status. The same listener is attached to the label only in DISABLED and WAITING, and to
 * the button whenever its type is not DISABLE.
 */
@file:JvmName("ServiceItemBinder")

package app.service.list2

import android.view.View
import app.imaging.displayImage
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.ServiceRoundButton
import io.mirilin.dalretia.ui.main.service.component.view.ServiceItemView
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

fun ServiceItemView.bindService(service: NDServiceV2, listener: View.OnClickListener?) {
    icon.displayImage(service.icon, R.drawable.service_header_ic_customer_care)

    title.text = service.name
    summary.text = service.summary


    // UNSUBSCRIBED only hides the label; every other state makes it visible and sets its style and
    // text.
    status.also { statusTv ->
        when (service.status) {
            NDServiceV2.EnabledState.UNSUBSCRIBED -> {
                statusTv.visibility = View.GONE
            }
            NDServiceV2.EnabledState.ENABLED -> {
                statusTv.setTextAppearance(R.style.small_medium_p_primary)
                statusTv.setText(R.string.status_running)
                // Clears an arrow and a click listener that an earlier DISABLED or WAITING bind of
                // this view may have left.
                statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                statusTv.setOnClickListener(null)
                statusTv.visibility = View.VISIBLE
            }
            NDServiceV2.EnabledState.DISABLED -> {
                statusTv.setTextAppearance(R.style.small_medium_p_dark4)
                statusTv.setText(R.string.service_purchase_status_canceled_suspend)
                // mutate() lets the tint apply to this drawable alone instead of shared drawable
                // state; if the drawable is missing, no arrow is set.
                statusTv.context.getDrawable(R.drawable.basic_btn_arrow_right)?.mutate()
                    ?.apply {
                        setTint(statusTv.context.getColor(R.color.dark4))
                        statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
                    }
                statusTv.setOnClickListener(listener)
                statusTv.visibility = View.VISIBLE
            }
            NDServiceV2.EnabledState.WAITING -> {
                statusTv.setTextAppearance(R.style.small_medium_p_dark4)
                statusTv.setText(R.string.status_pending)
                statusTv.context.getDrawable(R.drawable.basic_btn_arrow_right)?.mutate()?.apply {
                    setTint(statusTv.context.getColor(R.color.dark4))
                    statusTv.setCompoundDrawablesWithIntrinsicBounds(null, null, this, null)
                }
                statusTv.setOnClickListener(listener)
                statusTv.visibility = View.VISIBLE
            }
        }
    }

    button.also { button ->
        val subscribe = service.status != NDServiceV2.EnabledState.UNSUBSCRIBED
        val url = service.activatePageUrl
        val label = service.activateDescription

        // Subscribed with no activatePageUrl gives an inactive DISABLE button. With a URL it
        // becomes FILL and shows activateDescription, or a default label when that is null.
        // Unsubscribed always gives BOLDER with the activate label and the listener.
        when {
            subscribe -> {
                if (url == null) {
                    button.type = ServiceRoundButton.ServiceButtonType.DISABLE
                    button.setText(R.string.service_manage_button_manage_title)
                    button.setOnClickListener(null)
                } else {
                    button.type = ServiceRoundButton.ServiceButtonType.FILL
                    if (label == null) button.setText(R.string.service_activate)
                    else button.setText(label)
                    button.setOnClickListener(listener)
                }
            }
            else -> {
                button.type = ServiceRoundButton.ServiceButtonType.BOLDER
                button.setText(R.string.manage_service_button_activate)
                button.setOnClickListener(listener)
            }
        }
    }
}
