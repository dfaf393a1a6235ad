/*
 * A click listener that replays the usage animation as a user-initiated play, launched in the
 * holder's main-thread scope.
 */
package io.mirilin.dalretia.ui.main.home.entry.viewholder

import android.view.View
import kotlinx.coroutines.launch

internal class ReplayAnimationOnClick(private val holder: FeeReportPostViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.launch {
            holder.playAnimation(isUserClick = true)
        }
    }
}
