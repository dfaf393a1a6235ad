/*
 * A settings row, inflated from setting_item_cell_view, with an optional title, two text lines, a
 * next arrow and a busy label. Construction reads the styled attributes once to set the texts, the
 * text appearances and which parts show. Afterwards callers update the row through the property
 * setters and setBusy. Each setter stores its value and writes it straight to its view.
 */
package io.mirilin.dalretia.ui.component

import textstyle.TextStyles
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds

/**
 * Item with two lines title and hint, and a next button
 */
class SettingItemCellView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // titleView
    val titleView: TextView

    // primaryTextView
    val primaryTextView: TextView

    // secondaryTextView
    val secondaryTextView: TextView

    // nextButtonView
    val nextButtonView: ImageView

    /**
     * Label shown in place of the secondary text and the next button while setBusy(true) is in
     * effect.
     */
    val busyTextView: TextView

    // set the title
    var titleValue: String? = null
        set(value) {
            field = value
            // Null or empty hides the title line. The text is written only when the title is
            // shown, so a hidden title keeps its previous text.
            if (value.isNullOrEmpty()) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = value
            }
        }

    // primary text value
    var primaryTextValue: String? = null
        set(value) {
            field = value
            primaryTextView.text = value
        }

    // secondary text value
    var secondaryTextValue: String? = null
        set(value) {
            field = value
            secondaryTextView.text = value
        }

    // show primary text
    var hasPrimaryText: Boolean = true
        set(value) {
            field = value
            primaryTextView.visibility = if (value) VISIBLE else GONE
        }

    // show secondary text
    var hasSecondaryText: Boolean = true
        set(value) {
            field = value
            secondaryTextView.visibility = if (value) VISIBLE else GONE
        }

    // show next button
    var hasNextButton: Boolean = true
        set(value) {
            field = value
            nextButtonView.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Turning busy off shows the secondary text and the next button whatever hasSecondaryText and
     * hasNextButton hold; those flags keep their stored values.
     */
    fun setBusy(value: Boolean) {
        busyTextView.visibility = if (value) VISIBLE else GONE
        secondaryTextView.visibility = if (value) GONE else VISIBLE
        nextButtonView.visibility = if (value) GONE else VISIBLE
    }

    /**
     * Every view must be found before the attribute block, because the property setters called
     * there write into those views.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_cell_view, this, true)
        titleView = findViewById(R.id.settingItemCellTitle)
        primaryTextView = findViewById(R.id.settingItemCellText1)
        secondaryTextView = findViewById(R.id.settingItemCellText2)
        nextButtonView = findViewById(R.id.settingItemCellNextBtn)
        busyTextView = findViewById(R.id.settingItemCellBusy)
        // get params from attributeSet
        context.obtainStyledAttributes(attrs, AttrIds.progressAttrs).apply {
            // title
            val titleRes = getResourceId(6, -1)
            // A resource reference wins. A negative id means the attribute is a plain string or
            // absent; getString is then used, and if it returns null the title is hidden.
            titleValue = if (titleRes < 0) getString(6) else context.getString(titleRes)

            val busyRes = getResourceId(0, -1)
            busyTextView.text =  if (busyRes < 0) getString(0) else context.getString(busyRes)

            // Each visibility flag defaults to false here, so leaving an attribute out of the
            // layout hides that part even though the property starts as true.
            hasPrimaryText = getBoolean(2, false)
            hasSecondaryText = getBoolean(3, false)
            hasNextButton = getBoolean(1, false)
            // text styles
            primaryTextView.setTextAppearance(getResourceId(4, R.style.TextSecondaryBold))
            secondaryTextView.setTextAppearance(getResourceId(5, R.style.TextSecondaryBold))
            // Recycled only after every index has been read.
            recycle()
        }
        TextStyles.applyTo(this)
    }
}
