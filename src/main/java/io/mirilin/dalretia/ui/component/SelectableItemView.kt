package io.mirilin.dalretia.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds

/**
 * SelectableItemView having a title and a content or hint
 */
class SelectableItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val titleView: TextView

    val hintView: TextView

    /**
     * Set the title
     */
    var title: String? = null
        set(value) {
            field = value
            titleView.text = field
        }

    /**
     * Set the hint
     */
    var hint: String? = null
        set(value) {
            field = value
            hintView.hint = field
        }

    /**
     * Set the content
     */
    var content: String? = null
        set(value) {
            field = value
            // Content shares the hint view, so the hint only shows while the content is empty.
            hintView.text = field
        }

    init {
        // set layout params
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // inflate the layout from selectable_item_view.xml
        LayoutInflater.from(context).inflate(R.layout.selectable_item_view, this, true)
        // get UI views
        titleView = findViewById(R.id.selectableItemTitle)
        // The init block assigns these views before setting title or hint, because their setters
        // write to these views.
        hintView = findViewById(R.id.selectableItemHint)
        // get params from attributeSet
        val typedArray = context.obtainStyledAttributes(attrs, AttrIds.fontAttrs)
        // set title
        val titleRes = typedArray.getResourceId(1, -1)
        // A negative id means the attribute holds a literal string, or is missing and gives null,
        // rather than a string resource.
        title = if (titleRes < 0) typedArray.getString(1) else context.getString(titleRes)
        val hintRes = typedArray.getResourceId(0, -1)
        hint = if (hintRes < 0) typedArray.getString(0) else context.getString(hintRes)
        // recycle
        typedArray.recycle()
    }
}
