/*
 * Finds the title, description and Lottie animation views of one walkthrough row once, when the
 * holder is created, and sets up the animation view. It also holds a mutable page reference that
 * starts as null.
 */
package app.walkthrough

import io.mirilin.dalretia.R
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView

import animation.setupAnimationView

class WalkThroughViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var page: WalkThroughPage? = null

    val titleView : TextView = view.findViewById(R.id.walk_through_title_view)
    val describeView : TextView = view.findViewById(R.id.walk_through_describe_view)
    val animationView : LottieAnimationView = view.findViewById(R.id.walk_through_animation_view)
    /**
     * Runs after the three view fields above because initializers execute in declaration order, so
     * animationView is already assigned.
     */
    init { setupAnimationView(animationView) }

    /**
     * Created on first use and bound to the main thread's looper.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
