/*
 * Provides buttons whose background drawable and text appearance come from one of five styles. The
 * style is picked in XML through the first attribute of AttrIds.iconAttrs and can be changed later
 * through actionStyle. Each change repaints the button at once.
 */
package io.mirilin.dalretia.architecture.ui.button

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.hilt.component.AttrIds
import io.mirilin.dalretia.R

/**
 * An AppCompatButton, with different style set
 */
class AlertActionButton(context: Context, attrs: AttributeSet?) :
        AppCompatButton(context, attrs) {
    /** Define set of button styles */
    enum class ActionStyle {
        FILLED,
        OUTLINED,
        TEXT,
        DESTRUCTIVE,
        INPUT
    }

    /**
     * Backs actionStyle; it is updated only after the new drawable and text appearance have been
     * applied.
     */
    private var currentStyle: ActionStyle = ActionStyle.FILLED

    /**
     * Setting the current style again reapplies its resources, which undoes any background or text
     * appearance set by hand in between.
     */
    var actionStyle: ActionStyle
        get() = currentStyle
        set(style) {
            when (style) {
                ActionStyle.FILLED -> {
                    setBackgroundResource(R.drawable.btn_pressed_transparent)
                    setTextAppearance(R.style.TextFilledButtonStyle)
                }

                ActionStyle.OUTLINED -> {
                    setBackgroundResource(R.drawable.rect_blue_stroke_white_solid)
                    setTextAppearance(R.style.TextOutlinedButtonStyle)
                }

                ActionStyle.TEXT -> {
                    // TEXT clears the background entirely, so the button shows only its text.
                    background = null
                    setTextAppearance(R.style.TextButtonStyle)
                }

                ActionStyle.DESTRUCTIVE -> {
                    setBackgroundResource(R.drawable.btn_red_pressed_white)
                    setTextAppearance(R.style.TextFilledButtonStyle)
                }

                ActionStyle.INPUT -> {
                    setBackgroundResource(R.drawable.btn_blue_pressed_white)
                    setTextAppearance(R.style.TextFilledButtonStyle)
                }
            }

            currentStyle = style
        }

    init {
        val resource: Resources = context.resources
        val padding = resource.getDimension(R.dimen.action_button_padding).toInt()

        setPadding(padding, padding, padding, padding)
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER)

        val attributes = context.obtainStyledAttributes(attrs, AttrIds.iconAttrs, 0, 0)
        // The XML integer indexes the enum in declaration order: 0 gives FILLED and 3 gives
        // DESTRUCTIVE. If the attribute is unset, 0 is used; any value outside 0 to 4 throws
        // IndexOutOfBoundsException.
        actionStyle = ActionStyle.entries[attributes.getInt(0, 0)]

        isAllCaps = false

        // Recycled only after the style index has been read, because a recycled TypedArray must
        // not be used.
        attributes.recycle()
    }
}
