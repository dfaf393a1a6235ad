/*
 * Replays a fee-report post's usage animation on click by handing the click to
 * ReplayAnimationOnClick, but only while the holder's animation view is not already playing.
 */
package io.mirilin.dalretia.ui.main.home.entry.viewholder;

import android.view.View;

public final class AnimationReplayClickListener implements View.OnClickListener {
    public final FeeReportPostViewHolder holder;

    public AnimationReplayClickListener(FeeReportPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // Ignoring taps during playback keeps a running animation from being restarted.
        if (!holder.getUsageAnimationView().isAnimating()) {
            // The replay coroutine is the one ReplayAnimationOnClick launches on the holder.
            new ReplayAnimationOnClick(holder).onClick(it);
        }
    }
}
