package theme

import android.widget.TextView
import textstyle.MediaTypes

/** Gives view the text color colorRes resolves to in the view's theme. */
fun linkToTheme(view: TextView, colorRes: Int) = MediaTypes.applyTextColor(view, colorRes)

/** The same as linkToTheme, called on the text view. */
fun TextView.applyColor(colorRes: Int) = MediaTypes.applyTextColor(this, colorRes)
