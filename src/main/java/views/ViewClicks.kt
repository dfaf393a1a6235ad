package views

import android.view.View

/** Runs the action each time the view is clicked; what the action returns is not used. */
fun View.setClickAction(action: () -> Any?) = setOnClickListener { action() }
