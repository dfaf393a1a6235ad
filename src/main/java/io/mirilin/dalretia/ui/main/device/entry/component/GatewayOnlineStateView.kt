/*
 * Shows a gateway card's connection status inside a LinearLayout using a progress bar, a help
 * image and a text line with an optional leading icon. setCurrentState maps each
 * DeviceCardView.State to the visibility of these parts and to their text. Only Offline,
 * Processing, OTAUpdating, Connecting and OTAUpdateError show the view; every other state hides
 * it. The parts come from an inflated layout, so they exist once init has finished.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import io.mirilin.dalretia.R

class GatewayOnlineStateView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Until setCurrentState is first called, the view keeps the visibility set by its inflated
     * layout.
     */
    private var currentState: DeviceCardView.State = DeviceCardView.State.Unknown

    private lateinit var processing: ProgressBar

    private lateinit var onlineStateText: TextView

    private lateinit var faqImage: ImageView

    fun getCurrentState(): DeviceCardView.State {
        return currentState
    }

    /**
     * The view is redrawn on every call, even when the state is unchanged, so calling this again
     * reapplies the current look.
     */
    fun setCurrentState(value: DeviceCardView.State) {
        if (currentState != value) {
            currentState = value
        }
        when (currentState) {
            // Offline shows a status icon with its text and hides the spinner and the help image.
            DeviceCardView.State.Offline -> {
                visibility = VISIBLE
                processing.visibility = GONE
                faqImage.visibility = GONE
                onlineStateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getDrawable(R.drawable.gateway_online_state_icon_2),
                    null,
                    null,
                    null
                )
                onlineStateText.text = context.getText(R.string.typed_runnable_text_3)
            }
            // These two states share one look: a spinner, the same text and no icon, with the icon
            // cleared from any earlier state.
            DeviceCardView.State.Processing, DeviceCardView.State.OTAUpdating -> {
                visibility = VISIBLE
                processing.visibility = VISIBLE
                faqImage.visibility = GONE
                onlineStateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                onlineStateText.text = context.getText(R.string.gateway_online_state_view_text)
            }
            // Connecting is the only state that shows the help image, and it shows it alongside
            // the spinner.
            DeviceCardView.State.Connecting -> {
                visibility = VISIBLE
                processing.visibility = VISIBLE
                faqImage.visibility = VISIBLE
                onlineStateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                onlineStateText.text = context.getText(R.string.typed_runnable_text)
            }
            DeviceCardView.State.OTAUpdateError -> {
                visibility = VISIBLE
                processing.visibility = GONE
                faqImage.visibility = GONE
                onlineStateText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    context.getDrawable(R.drawable.gateway_online_state_icon),
                    null,
                    null,
                    null
                )
                onlineStateText.text = context.getText(R.string.gateway_online_state_view_text_2)
            }
            else -> {
                // Every other state, including Online and Unknown, hides the whole view, and the
                // children keep their last settings.
                visibility = GONE
            }
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates into this layout and attaches the result, so the lookups below must run after
        // this call.
        inflater.inflate(R.layout.layout_gateway_online_state_view, this)
        processing = findViewById(R.id.processing_bar)
        onlineStateText = findViewById(R.id.device_online_state)
        faqImage = findViewById(R.id.gateway_faq_image)
    }

}
