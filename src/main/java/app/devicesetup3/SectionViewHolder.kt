/*
 * Binds a section title row: the title text, a left icon shown when showTopDivider is set, and a
 * state icon shown, with the row made clickable, when showBottomDivider is set. Both bind
 * overloads go through bindSection. The state icon shows a filled or outline radio drawable,
 * chosen from the holder's current item.
 */
package app.devicesetup3

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.grid.ListItem
import app.smartmeter.ui.ClickActionListener

import io.mirilin.dalretia.R

class SectionViewHolder(view: View) : DeviceListViewHolder(view) {
    val iconStateView: AppCompatImageView = view.findViewById(R.id.iconState)
    val iconLeftView: AppCompatImageView = view.findViewById(R.id.iconLeft)
    val nameTextView: TextView = view.findViewById(R.id.title)

    override fun bind(listItem: ListItem?) {
        // A null item leaves the row as it is; an item that is not a SectionItem throws
        // ClassCastException.
        val data = listItem as SectionItem? ?: return
        bindSection(data)
    }

    override fun bind(data: DeviceListItem) {
        bindSection(data as SectionItem)
    }

    fun bindSection(data: SectionItem) {
        nameTextView.setText(data.itemId)
        // Passing this holder as the listener makes the left icon clickable whenever it is shown.
        iconLeftView.setVisibleAndClickable(data.showTopDivider, this)

        val checked = data.showBottomDivider
        // The state icon gets no listener of its own; when it is shown, the whole row takes clicks
        // instead.
        iconStateView.setVisibleAndClickable(checked, null)
        rootView.setClickable(checked)
        if (checked) {
            rootView.setOnClickListener(ClickActionListener(this, 8))
        }
        // The icon comes from the holder's item property, not from data; when that item is null or
        // not checked, the outline icon shows.
        val iconId = if ((item as SectionItem?)?.isChecked == true) {
            R.drawable.ic_baseline_fiber_manual_record
        } else {
            R.drawable.ic_outline_radio_button_off
        }
        iconStateView.setImageResource(iconId)
    }

    companion object {
        // Shows the view and, when a listener is given, makes it clickable; otherwise hides it and clears clicks.
        @JvmStatic
        fun View.setVisibleAndClickable(visible: Boolean, listener: SectionViewHolder?) {
            // If the view is visible but the listener is null, its existing clickability and
            // listener are left unchanged.
            if (visible) {
                setVisibility(View.VISIBLE)
                if (listener != null) {
                    setClickable(true)
                    setOnClickListener(listener)
                }
            } else {
                setVisibility(View.GONE)
                setOnClickListener(null)
                setClickable(false)
            }
        }
    }
}
