/*
 * Builds a padded settings row by inflating a layout into itself and filling title and description
 * from a styled-attribute array. The public properties write straight through to the child views,
 * so changing a value after construction updates what is shown.
 */
package app.geometry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.hilt.component.AttrIds
import io.mirilin.dalretia.R
import textstyle.TextStyles
import util.DimensionUtils

class SettingItemView(context: Context) : ConstraintLayout(context, null) {

  /**
   * The null initializer does not run the setter, so titleView is first touched by the assignment
   * in init, after findViewById has set it.
   */
  var titleValue: String? = null
    set(value) {
      field = value
      titleView.text = value
    }

  var descriptionValue: String? = null
    set(value) {
      field = value
      descriptionView.text = value
    }

  var hasNext: Boolean = false
    set(value) {
      field = value
      // GONE rather than INVISIBLE, so a row without a next step gives up the icon's space.
      nextIcon.visibility = if (hasNext) View.VISIBLE else View.GONE
    }

  private val titleView: TextView
  private val descriptionView: TextView
  private val nextIcon: ImageView

  init {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    setPadding(
      DimensionUtils.dpToPx(20),
      DimensionUtils.dpToPx(16),
      DimensionUtils.dpToPx(20),
      DimensionUtils.dpToPx(16)
    )
    LayoutInflater.from(context)
      .inflate(R.layout.constraint_layout_setting_item, this, true)
    titleView = findViewById(R.id.title)
    descriptionView = findViewById(R.id.description_text_view)
    nextIcon = findViewById(R.id.next_icon)
    val ta = context.obtainStyledAttributes(null, AttrIds.borderAttrs)
    // Indices are positions within AttrIds.borderAttrs; a title resource id takes priority, and
    // otherwise the literal string at index 6 is used.
    val titleResource = ta.getResourceId(2, -1)
    titleValue =
      if (titleResource < 0) ta.getString(6) else context.getString(titleResource)
    val descResource = ta.getResourceId(1, -1)
    // A missing description resource gives -1, so the literal string at index 1 is used
    // instead.
    descriptionValue =
      if (descResource < 0) ta.getString(1) else context.getString(descResource)
    ta.recycle()
    TextStyles.applyTo(this)
  }

}
