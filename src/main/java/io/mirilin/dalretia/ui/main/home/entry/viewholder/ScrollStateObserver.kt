/*
 * Reacts to each scroll-state change of the bound item. While scrolling it pauses the wave; once
 * idle it checks the cache to choose between the Lottie usage animation and the looping wave.
 */
package io.mirilin.dalretia.ui.main.home.entry.viewholder

import android.view.View
import androidx.lifecycle.Observer
import io.mirilin.dalretia.architecture.ui.recyclerview.intercafe.ScrollState
import io.mirilin.dalretia.storage.cache.data.FeeReportPostCacheData
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import kotlinx.coroutines.launch
import items.FeeReportPost

internal class ScrollStateObserver(private val holder: FeeReportPostViewHolder) : Observer<ScrollState> {
    override fun onChanged(scrollState: ScrollState) {
        // The work runs in the holder's MainScope, so the suspending cache lookup happens off the
        // call stack of onChanged and the views are touched on the main thread.
        holder.launch {

            val feeReport = when (scrollState) {
                ScrollState.IDLE -> {
                    // A holder with no item ends the coroutine. Otherwise a FeeReport is rebuilt
                    // from the post's fields, and getCachedData uses only its id.
                    val feeReportPost = holder.item as FeeReportPost? ?: return@launch
                    FeeReport(
                        feeReportPost.id,
                        feeReportPost.name,
                        feeReportPost.icon,
                        feeReportPost.timestamp,
                        feeReportPost.format,
                        feeReportPost.feeReport,
                    )
                }
                else -> {
                    // Any non-idle state freezes the wave and skips the cache read.
                    holder.waveView.stopAnimation()
                    return@launch
                }
            }

            val cachedData = holder.getCachedData(feeReport)
            // When there is no stored JSON, feeReportCacheData stays null and isPlayedAnimation
            // falls back to false. JSON that Moshi parses to null throws instead.
            val feeReportCacheData = cachedData?.cacheData?.let { json ->
                DalretiaMoshiProvider.moshi.adapter(FeeReportPostCacheData::class.java).fromJson(json)
                    ?: throw IllegalArgumentException()
            }
            val isPlayedAnimation = feeReportCacheData?.isPlayedAnimation ?: false

            // The animation is considered only when the cache says it never played and nothing is
            // running; otherwise the wave loops.
            if (!isPlayedAnimation && !holder.usageAnimationView.isAnimating) {
                // Without an animation name the wave is shown instead.
                if (holder.usageAnimationView.tag as? String == null) {
                    holder.usageAnimationView.visibility = View.GONE
                    holder.usageHint.visibility = View.GONE
                    holder.waveView.run {
                        visibility = View.VISIBLE
                        startAnimation()
                    }
                } else {
                    holder.usageAnimationView.visibility = View.VISIBLE
                    holder.usageHint.visibility = View.VISIBLE
                    // playAnimation checks the scroll state again. It may still leave the
                    // animation idle or show the wave, for example when animationAllowed is
                    // already false.
                    holder.playAnimation(isUserClick = false)
                }
            } else {
                holder.waveView.run {
                    visibility = View.VISIBLE
                    startAnimation()
                }
            }
        }
    }
}
