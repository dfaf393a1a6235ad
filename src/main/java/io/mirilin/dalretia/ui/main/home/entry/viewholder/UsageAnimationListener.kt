/*
 * Handles the end of one Lottie usage play. It marks the post as played in the cache, blocks
 * further automatic plays for this binding and detaches itself, then leaves either a tappable
 * animation view or the looping wave.
 */
package io.mirilin.dalretia.ui.main.home.entry.viewholder

import io.mirilin.dalretia.R
import android.animation.Animator
import android.view.View
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.FeeReportPostCacheData
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import kotlinx.coroutines.launch
import items.FeeReportPost

internal class UsageAnimationListener(private val holder: FeeReportPostViewHolder) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Blocks automatic plays until onUnbindView resets the flag; user clicks can still replay.
        holder.animationAllowed = false

        // The item is read before the coroutine starts, so the flag is written for the item that
        // played even if the holder is rebound by then.
        val playedPost = holder.item as FeeReportPost?
        holder.launch {
            playedPost?.let { feeReportPost ->
                // Cache the play result
                val cache = HomePostCacheInfo(
                    feeReportPost.id,
                    FeeReportPostCacheData(
                        isPlayedAnimation = true,
                    ),
                )
                // Storing isPlayedAnimation as true makes the next idle scroll event for this post
                // take the wave branch in ScrollStateObserver.
                CachedDatabase.getInstance().getDeviceCardDao().insertOrReplace(cache)
            }
        }

        holder.usageAnimationView.run {
            // playAnimation adds a new listener on every play, so removing this one keeps later
            // replays from running this end handling more than once.
            removeAnimatorListener(this@UsageAnimationListener)

            // This leaves the same end state as playAnimation's fallback branch: the
            // fee_report_post_if name keeps the view visible and tappable, and any other name
            // hands the area back to the wave.
            if ((tag as? String) == context.getString(R.string.fee_report_post_if)) {
                setOnClickListener(ReplayAnimationOnClick(holder))
                visibility = View.VISIBLE
            } else {
                setOnClickListener(null)
                holder.waveView.run {
                    visibility = View.VISIBLE
                    startAnimation()
                }
                visibility = View.GONE
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
