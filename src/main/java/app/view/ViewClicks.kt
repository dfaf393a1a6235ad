package app.view

import android.view.View

/** Lets the view take clicks and focus, as a list row that opens something when tapped. */
fun View.makeClickable() {
    isClickable = true
    isFocusable = true
}
