/*
 * A row with a title, a description and a check box, used as one option in a single choice. The
 * title and description come from XML attributes when the view is built. setItemSelected switches
 * the title style and the check mark together, so the two always match.
 */
package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R

class SingleChoiceItemView(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    private val titleTextView : TextView
    private val descTextView : TextView
    private val selectedImageView : AppCompatCheckBox

     init {
        // Attaches the inflated children to this view, so the findViewById calls below find them
        // on it.
        LayoutInflater.from(context).inflate(R.layout.view_single_choice_item, this, true)

        titleTextView = findViewById(R.id.title_text_view)
        descTextView = findViewById(R.id.desc_text_view)
        selectedImageView = findViewById(R.id.selected_image_view)

        // Parsing and initializing custom attributes
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.SingleChoiceItemView)

        // An attribute given as a resource reference yields its id. A literal string or a missing
        // attribute yields -1, and the literal is then read with getString, which returns null
        // when absent and leaves the text empty.
        val titleResId = a.getResourceId(R.styleable.SingleChoiceItemView_title, -1)

        setTitle(if (titleResId < 0) {
            a.getString(R.styleable.SingleChoiceItemView_title)
        } else context.getString(titleResId))

        val descResId = a.getResourceId(R.styleable.SingleChoiceItemView_desc, -1)
        setDesc(if (descResId < 0) {
            a.getString(R.styleable.SingleChoiceItemView_desc)
        } else context.getString(descResId))

        // Releases the typed array. This must come after all attribute reads.
        a.recycle()
    }

    private fun setDesc(desc: String?) {
        descTextView.text = desc
    }

    private fun setTitle(title: String?) {
        titleTextView.text = title
    }

    /**
     * When selected, the title uses the MediumTitle style and the box is checked. Otherwise the
     * title uses the Primary style and the box is unchecked.
     */
    fun setItemSelected(isSelected: Boolean) {
        if (isSelected) {
            titleTextView.setTextAppearance(R.style.TextAppearance_MediumTitle)
            selectedImageView.isChecked = isSelected
        } else {
            titleTextView.setTextAppearance(R.style.TextAppearance_Primary)
            selectedImageView.isChecked = isSelected
        }
    }
}
