/*
 * A settings row, inflated from switch_item_cell_view, with a title, a value, a subtitle, an icon
 * and a SwitchCompat. The title, subtitle and value setters copy their strings into the matching
 * views. setChecked sets the switch and also whether the title, value and icon are shown.
 * Construction applies the styled attributes in order and ends with setChecked, so the checked
 * state decides the visibility left in place.
 */
package io.mirilin.dalretia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds
import app.gateway.callbacks.SwitchChangeListener

/**
 * Item with a title, a value, a subtitle, an icon and a switch
 */
open class SwitchItemCellView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // titleView
    val titleView: TextView

    val valueView: TextView

    // subtitleView
    val subtitleView: TextView

    val switchButton: SwitchCompat

    val iconImageView: ImageView

    var title: String? = null
        set(value) {
            field = value
            titleView.text = field
        }

    var subtitle: String? = null
        set(value) {
            field = value
            subtitleView.text = field
        }

    var value: String? = null
        set(value) {
            field = value
            valueView.text = field
        }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.switch_item_cell_view, this, true)
        titleView = findViewById(R.id.switchItemCellTitle)
        valueView = findViewById(R.id.switchValueCellTitle)
        subtitleView = findViewById(R.id.switchItemCellSubtitle)
        switchButton = findViewById(R.id.switchItemCellSwitch)
        iconImageView = findViewById(R.id.switchItemSettingIcon)
        switchButton.setOnCheckedChangeListener(SwitchChangeListener(this, 5))
        // get params from attributeSet
        context.obtainStyledAttributes(attrs, AttrIds.contentAttrs).apply {
            // title
            val titleRes = getResourceId(4, -1)
            title = if (titleRes < 0) getString(4) else context.getString(titleRes)

            // subtitle
            val subtitleRes = getResourceId(3, -1)
            subtitle = if (subtitleRes < 0) getString(3) else context.getString(subtitleRes)

            // Without an icon attribute, ic_system_setting_time is shown.
            iconImageView.setImageResource(getResourceId(1, R.drawable.ic_system_setting_time))

            // The setChecked call below replaces this icon and title visibility. After
            // construction the checked attribute, not this one, decides what is visible.
            val switchVisibility = getBoolean(2, true)
            if (switchVisibility) {
                iconImageView.visibility = View.VISIBLE
                titleView.visibility = View.VISIBLE
            } else {
                iconImageView.visibility = View.GONE
                titleView.visibility = View.GONE
            }
            val switchChecked = getBoolean(0, false)
            // Example: with the checked attribute absent (false), the title, value and icon end up
            // GONE even if the visibility attribute is true.
            setChecked(switchChecked)
            recycle()
        }
    }

    /**
     * Assigning isChecked calls the listener set in init when the state actually changes,
     * including during construction if the attribute is true. Unchecked hides the title, value and
     * icon; the subtitle and the switch stay visible.
     */
    fun setChecked(value: Boolean) {
        switchButton.isChecked = value
        titleView.visibility = if (value) View.VISIBLE else View.GONE
        valueView.visibility = if (value) View.VISIBLE else View.GONE
        iconImageView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
