/*
 * Keeps a LoopIndicator in step with a looping ViewPager2 whose pages wrap the real items with a
 * copy at each end. For each selected real page it records which way the selection moved and
 * replays the dots one step at a time on multi-page jumps. It then either starts a shift animation
 * or just refreshes and redraws.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class PageChangeListener(
    val indicator: LoopIndicator
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Page 0 is the leading copy, and any page past items.size is the trailing copy. With 3
        // items, pages 1 to 3 become indices 0 to 2, while pages 0 and 4 are ignored.
        if (position > indicator.attachedAdapter.items.size || position == 0) {
            return
        }
        indicator.currentPosition = position - 1
        indicator.pageChangeOrientation = null
        indicator.previousPosition?.let {
            // Moving to a higher index counts as RTL and anything else as LTR. On the first
            // selection previousPosition is null, so the orientation stays null.
            indicator.pageChangeOrientation = if (it < indicator.currentPosition) {
                LoopIndicator.PageChangeOrientation.RTL
            } else {
                LoopIndicator.PageChangeOrientation.LTR
            }
        }

        var jump = false
        indicator.previousPosition?.run {
            // A jump of more than one dot calls updateDots once for each index below the target.
            // For example, going from 0 to 3 steps through 0, 1 and 2 and then restores 3. It also
            // blocks the animation.
            if (abs(this - indicator.currentPosition) > 1) {
                jump = true
                indicator.prepareRtlScroll()
                for (index in 0 until indicator.currentPosition) {
                    indicator.currentPosition = index
                    indicator.updateDots()
                    indicator.previousPosition = indicator.currentPosition
                }
                indicator.currentPosition = position - 1
            }
        }
        // The shift animation runs only when the dots need shifting, the move was a single step,
        // and the move is not toward the edge the dots are already shifted into.
        if (indicator.shiftType != LoopIndicator.ShiftType.None &&
            !jump &&
            !(indicator.shiftType == LoopIndicator.ShiftType.IN_RIGHT_EDGE &&
                    indicator.pageChangeOrientation == LoopIndicator.PageChangeOrientation.LTR) &&
            !(indicator.shiftType == LoopIndicator.ShiftType.IN_LEFT_EDGE &&
                    indicator.pageChangeOrientation == LoopIndicator.PageChangeOrientation.RTL)
        ) {
            LoopIndicator.assignAnimator(indicator, LoopIndicator.newAnimator(indicator))
        } else {
            indicator.updateDots()
            indicator.invalidate()
        }
        // Stored so the next selection can work out its direction and jump size.
        indicator.previousPosition = indicator.currentPosition
    }
}
