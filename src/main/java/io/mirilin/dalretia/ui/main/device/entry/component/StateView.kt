/*
 * Shows an image whose drawable can switch between offline, error, setting and connecting looks by
 * way of custom drawable states. Each flag's setter stores the value and calls
 * refreshDrawableState. That makes the view rebuild its state array through onCreateDrawableState,
 * where every flag that is set adds its state attribute, so a state-list drawable can pick the
 * matching image.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import io.mirilin.dalretia.R

class StateView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** The label that describes the state beside the icon; null while the card has none. */
    var stateDesc: TextView? = null

    var offline: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    var error: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    var setting: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    var connecting: Boolean = false
        set(value) {
            field = value
            refreshDrawableState()
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for each of the four custom states, so all of them can be
        // merged at once without overflowing the array.
        val customState = 4
        val drawableState = super.onCreateDrawableState(extraSpace + customState)

        if (offline) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_offline))
        }

        if (error) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_error))
        }

        if (setting) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_setting))
        }

        if (connecting) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_connecting))
        }

        return drawableState
    }
}
