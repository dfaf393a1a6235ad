/*
 * A full-width row that inflates its own layout holding a title and a content text view, then
 * styles it from XML attributes when it is built. The title comes from a resource id when one is
 * given and from a plain string otherwise. The content text takes a text appearance. Setting
 * titleText or contentText stores the value and writes it straight into the matching view.
 */
package io.mirilin.dalretia.ui.main.service.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R
import app.hilt.component.AttrIds

class ServiceDetailItemView: ConstraintLayout {
    private val titleView: TextView
    var content: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.service_detail_item_view, this, true)
        titleView = findViewById(R.id.title)
        content = findViewById(R.id.content)
        val attributes = context.obtainStyledAttributes(attrs, AttrIds.backgroundAttrs)
        val titleResId = attributes.getResourceId(1, -1)
        // With no resource at index 1, getResourceId returns -1, so the title falls back to the
        // raw string at index 6, which may be null.
        var title = if (titleResId < 0) attributes.getString(6) else context.getString(titleResId)
        // Going through the setter pushes the title into titleView, so this must come after
        // findViewById.
        titleText = title
        // Without an appearance attribute, the content uses the Material Body1 style.
        var appearance = attributes.getResourceId(0, com.google.android.material.R.style.TextAppearance_MaterialComponents_Body1)
        content.setTextAppearance(appearance)
        // The TypedArray is read in full before being recycled, since it must not be touched
        // afterwards.
        attributes.recycle()
    }


    var titleText: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    var contentText: String? = null
        set(value) {
            field = value
            content.text = value
        }
}
