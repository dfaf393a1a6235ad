/*
 * A row with a title, a switch and a busy label, where the busy flag swaps the switch for the
 * label. Construction reads the title, busy text, checked state and busy flag from the styled
 * attributes. setTitleIcon adds a trailing drawable and a click handler to the title.
 */
package io.mirilin.dalretia.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds

/**
 * Item with a title, a switch and a busy text
 */
class SwitchWithBusyItemCellView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // title view
    var title: TextView
    var busyText: TextView
    var switchButton: SwitchCompat

    // is busy
    var busy: Boolean = false
        set(value) {
            // Label and switch are never shown together: true shows only the label, false only the
            // switch.
            field = value
            busyText.visibility = if (value) View.VISIBLE else View.GONE
            switchButton.visibility = if (value) View.GONE  else View.VISIBLE
        }

    init {
        // Fills its parent in both width and height.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(R.layout.switch_with_busy_item_cell_view, this, true)
        title = findViewById(R.id.switchBusyItemCellTitle)
        busyText = findViewById(R.id.switchBusyItemCellBusy)
        switchButton = findViewById(R.id.switchItemCell)
        // get params from attributeSet
        context.obtainStyledAttributes(attrs, AttrIds.visibilityAttrs).apply {
            val titleRes = getResourceId(3, -1)
            title.text = if (titleRes < 0) getString(3) else context.getString(titleRes)
            val busyRes = getResourceId(0, -1)
            busyText.text = if (busyRes < 0) getString(0) else context.getString(busyRes)
            // The checked state is set before busy, so a row that starts busy keeps its checked
            // value while the switch is hidden.
            switchButton.isChecked = getBoolean(2, false)
            // busy
            busy = getBoolean(1, false)
            recycle()
        }
    }

    /**
     * Draws the drawable at the title's right end at its intrinsic size; a null drawable clears
     * that slot.
     */
    fun setTitleIcon(drawable: Drawable?, listener: View.OnClickListener?) {
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        title.setOnClickListener(listener)
    }
}
