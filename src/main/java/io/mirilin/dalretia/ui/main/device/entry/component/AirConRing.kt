/*
 * Hosts one RingView and passes its range, angle, value and change-callback settings down to it.
 * The power button, once attached through powerBtn, flips the on/off state and tells onPowerClick
 * about it.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

class AirConRing(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The JvmName gives this setter its own JVM name so it does not clash with View.setEnabled.
     * This flag only tracks the ring's power state, not the View's enabled state.
     */
    @set:JvmName("setRingEnabled")
    var enabled = true
    val ring: RingView = RingView(context)

    /**
     * Receives the state the ring is about to switch to, because the click handler passes the
     * negation of enabled before changing it.
     */
    var onPowerClick: ((enable: Boolean) -> Unit)? = null
    var onValueChanged: ((value: Float) -> Unit)? = null
        set(value) {
            field = value
            ring.onValueChanged = value
        }

    var availableMinValue = 0F
        set(value) {
            field = value
            ring.availableMinValue = value
        }

    var availableMaxValue = 60F
        set(value) {
            field = value
            ring.availableMaxValue = value
        }

    var startAngle = 35F
        set(value) {
            field = value
            ring.startAngle = value
        }

    var angleOfUnit = 5F
        set(value) {
            field = value
            ring.angleOfUnit = value
        }

    var currTemperature = 30F
        set(value) {
            field = value
            // invalidate() redraws this layout after the ring's value changes.
            ring.currentValue = value
            invalidate()
        }

    var powerBtn: ImageView? = null
        set(value) {
            // Removes the listener from the previous button so an old button can no longer toggle
            // this ring.
            field?.setOnClickListener(null)
            field = value
            field?.setOnClickListener {
                // 将点击事件分发给开关
                onPowerClick?.invoke(!enabled)
                setEnable(!enabled)
            }
        }

    /**
     * Property initializers do not run the custom setters, so the default range and angles are
     * copied into the ring here by hand.
     */
    init {
        ring.availableMinValue = availableMinValue
        ring.availableMaxValue = availableMaxValue
        ring.startAngle = startAngle
        ring.angleOfUnit = angleOfUnit
        addView(ring)
    }

    fun setEnable(value: Boolean) {
        enabled = value
        ring.inOperation = value
        // The button shows as selected while the ring is off, for example when value is false.
        powerBtn?.isSelected = !value

    }

}
