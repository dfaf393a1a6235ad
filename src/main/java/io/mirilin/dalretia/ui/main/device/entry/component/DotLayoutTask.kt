/*
 * Lays out the indicator's dot centres in one row at the center's y, then syncs both positions to
 * position and redraws. It does nothing when center is null. With an empty adapter it only clears
 * the old dots and redraws.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.graphics.PointF
import kotlin.math.abs

class DotLayoutTask(
    val indicator: LoopIndicator,
    val position: Int
) : () -> Unit {

    override fun invoke() {
        val indicatorCenterPoint = indicator.center ?: return
        indicator.dotPositions.clear()
        indicator.prepareRtlScroll()
        val adapter = indicator.attachedAdapter
        if (adapter.items.size == 0) {
            indicator.invalidate()
            return
        }
        val dotSize = indicator.largeDotSize
        val dotShift = indicator.shiftDistance
        val endIndex = indicator.endIndex
        // Half the row's width. For example, endIndex 3, dotSize 10 and dotShift 4 give (4*2 +
        // 10*3) / 2 = 19.
        val centerDotXDistance = (dotShift * (endIndex - 1) + dotSize * endIndex) / 2f
        // With a center x of 50 the first dot lands at 5 + 31 = 36, so the dots sit at 36, 50 and
        // 64 and the middle one is on the centre.
        val startingDotXOffset = dotSize / 2f +
                abs(indicatorCenterPoint.x - centerDotXDistance)
        for (index in 0 until indicator.endIndex) {
            indicator.dotPositions.add(
                PointF(index * dotShift + index * dotSize + startingDotXOffset, indicatorCenterPoint.y)
            )
        }
        indicator.previousPosition = position
        indicator.currentPosition = position
        indicator.updateDots()
        indicator.invalidate()
    }
}
