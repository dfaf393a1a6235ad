package app.dispatch

import android.widget.TextView

/**
 * A post row as MultiActionLambda kind 1 sees it: only its detail text, which the row's expand
 * toggle shows or hides.
 */
class PostItemView(val detailText: TextView)
