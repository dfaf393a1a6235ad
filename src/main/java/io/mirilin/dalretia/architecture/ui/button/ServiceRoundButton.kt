/*
 * Wraps a GeneralRoundButton and a circular progress indicator, inflated from layout_round_button.
 * The button's background, stroke and text appearance follow type through applyStyle. setLoading
 * switches to the disabled look, blanks the label and shows the spinner. Turning loading off
 * restores the style of type and the label kept in text. Labels must be set through this class's
 * setText methods, or that restore brings back a stale label.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.constraintlayout.widget.ConstraintLayout
import app.hilt.component.AttrIds
import com.google.android.material.progressindicator.CircularProgressIndicator
import io.mirilin.dalretia.R

class ServiceRoundButton(context: Context, attr: AttributeSet?) :
        ConstraintLayout(context, attr) {
    enum class ServiceButtonType {
        DISABLE,
        FILL,
        BOLDER
    }

    private val progressIndicator: CircularProgressIndicator
    private val button: GeneralRoundButton
    /**
     * Keeps the last label passed to setText so that setLoading(false) can put it back after
     * loading blanked the button.
     */
    private var text: String? = null

    /**
     * Applies the style at once, including during init; this is why button must be assigned before
     * type is first set.
     */
    var type: ServiceButtonType = ServiceButtonType.DISABLE
        set(mode) {
            field = mode
            applyStyle(button, mode)
        }

    init {
        // Sets a match-parent size on both axes. Layout params supplied by a parent
        // layout can replace this.
        this.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        LayoutInflater.from(context).inflate(R.layout.layout_round_button, this, true)

        progressIndicator = findViewById(R.id.progressIndicator)
        // Looked up under the inflated layout: the rows that hold this view give it the same id.
        button = getChildAt(0).findViewById(R.id.button)

        val attributes = context.obtainStyledAttributes(attr, AttrIds.radiusAttrs)
        val mode = attributes.getInt(0, 0)
        attributes.recycle()

        // The XML integer indexes the enum in declaration order: 0 gives DISABLE, 1 gives FILL and
        // 2 gives BOLDER. If the attribute is unset, 0 is used; other values throw
        // IndexOutOfBoundsException.
        this.type = ServiceButtonType.entries.toTypedArray()[mode]
    }

    /**
     * setLoading(false) always reapplies the style of type and the kept label, even if loading was
     * never turned on.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            applyStyle(button, ServiceButtonType.DISABLE)
            button.setText(null)
            progressIndicator.visibility = VISIBLE
        } else {
            applyStyle(button, type)
            button.setText(this.text)
            progressIndicator.visibility = INVISIBLE
        }
    }

    fun setText(stringId: Int) {
        // Resolves the string before storing it, so the kept label is plain text rather than a
        // resource id.
        this.text = this.context.getString(stringId)
        button.setText(stringId)
    }

    fun setText(string: String?) {
        this.text = string
        button.setText(string)
    }

    companion object {
        /**
         * Each branch sets the background colors, the stroke color and the text appearance.
         * setBackColor and setStrokeColor each rebuild the button's drawable, so the drawable is
         * built twice per call.
         */
        private fun applyStyle(
                button: GeneralRoundButton,
                type: ServiceButtonType,
        ) {
            when (type) {
                ServiceButtonType.DISABLE -> {
                    button.setBackColor(
                            ColorStateList.valueOf(button.context.getColor(R.color.light_gray2))
                    )
                    button.setStrokeColor(button.context.getColor(R.color.light_gray2))
                    button.setTextAppearance(R.style.TextServiceLabel)
                }

                ServiceButtonType.FILL -> {
                    button.setBackColor(
                            button.context.getColorStateList(R.color.white_blue_btn_bg)
                    )
                    button.setStrokeColor(button.context.getColor(R.color.matte_blue))
                    button.setTextAppearance(R.style.TextServiceLabel)
                }

                ServiceButtonType.BOLDER -> {
                    button.setBackColor(
                            button.context.getColorStateList(R.color.white_blue_bg)
                    )
                    button.setStrokeColor(button.context.getColor(R.color.matte_blue))
                    button.setTextAppearance(R.style.TextButtonLabel)
                }
            }
        }
    }
}
