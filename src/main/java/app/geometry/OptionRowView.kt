/*
 * Builds a single selectable option row by inflating a layout into itself, then filling icon,
 * title, description and trailing icon from a styled-attribute array. Accessors hand the child
 * views to callers for later changes, and text styles are applied last, once every child exists.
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

class OptionRowView(context: Context) : ConstraintLayout(context, null) {

  private val iconView: ImageView
  private val titleView: TextView
  private val optionDescribeView: TextView
  private val optionIconView: ImageView

  init {
    layoutParams = ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    LayoutInflater.from(context)
      .inflate(R.layout.constraint_layout_option_row, this, true)
      .also {
        setBackgroundResource(R.drawable.drawable_selector_option_transparent)
      }
    // Indices 0 to 4 below are positions within AttrIds.colorAttrs, and the array must be recycled
    // once it has been read.
    val ta = context.obtainStyledAttributes(null, AttrIds.colorAttrs, 0, 0)
    iconView = findViewById(R.id.icon_image_view)
    titleView = findViewById(R.id.title)
    optionDescribeView = findViewById(R.id.option_describe)
    optionIconView = findViewById(R.id.check_icon)
    val iconResource = ta.getResourceId(1, -1)
    // A resource id of -1 or 0 means none was given, so the icon is removed from the layout.
    if (iconResource > 0) {
      iconView.visibility = View.VISIBLE
      iconView.setImageResource(iconResource)
    } else {
      iconView.visibility = View.GONE
    }
    val titleResource = ta.getResourceId(4, -1)
    if (titleResource > 0) {
      titleView.setText(titleResource)
    } else {
      titleView.text = ta.getString(4) ?: ""
    }
    // Description and trailing icon are only filled when index 0 is true; otherwise they keep
    // whatever the inflated layout set.
    val isOption = ta.getBoolean(0, false)
    if (isOption) {
      val describeResource = ta.getResourceId(3, -1)
      if (describeResource > 0) {
        optionDescribeView.setText(describeResource)
      } else {
        // With neither a resource nor a string at index 3, the description is hidden instead of
        // being left blank.
        ta.getString(3)
          ?.also { desc -> optionDescribeView.text = desc }
          ?: run { optionDescribeView.visibility = View.GONE }
      }
      val iconResource = ta.getResourceId(2, -1)
      if (iconResource > 0) {
        optionIconView.setImageResource(iconResource)
      } else {
        optionIconView.visibility = View.GONE
      }
    }
    ta.recycle()
    TextStyles.applyTo(this)
  }

  fun getIcon(): ImageView = iconView

  fun getOptionDescribe(): TextView = optionDescribeView

  fun getOptionIcon(): ImageView = optionIconView

  fun getTitle(): TextView = titleView

}
