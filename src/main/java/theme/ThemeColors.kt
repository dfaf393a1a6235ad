package theme

import android.widget.TextView
import textstyle.TextStyles

/** Gives view the text color colorRes resolves to in the view's theme. */
fun linkToTheme(view: TextView, colorRes: Int) = TextStyles.applyTextColor(view, colorRes)

/** The same as linkToTheme, called on the text view. */
fun TextView.applyColor(colorRes: Int) = TextStyles.applyTextColor(this, colorRes)
