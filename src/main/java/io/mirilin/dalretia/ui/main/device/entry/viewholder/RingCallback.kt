package io.mirilin.dalretia.ui.main.device.entry.viewholder

import com.google.common.reflect.MergedHelpers
import io.mirilin.dalretia.ui.main.device.entry.component.AirConRing

/**
 * A single callback type serves both AirConRing hooks. kind 0 forwards power clicks and any other
 * kind formats ring value changes into the owner's upper label.
 */
class RingCallback(
    private val owner: AirConViewHolder,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // power click: the ring hands over the requested state (a Boolean); the card's power
            // control is the ring itself, whose state the control reads
            0 -> owner.onClick(owner.ring)
            // value changed
            else -> {
                // Value-changed events must carry a Float, otherwise this throws
                // ClassCastException.
                val value = p1 as Float
                owner.upperLabel.text = when {
                    // Negative values mark an unknown temperature (updateAirConView passes -1F)
                    // and show "--". Values of 253 or more show "...".
                    value < 0.0 -> "--"
                    value >= 253.0 -> "..."
                    else -> MergedHelpers.formatNumberOrDash(value, 0, max = 50.0, min = 0.0)
                }
            }
        }
    }
}
