/*
 * Describes one dot moving from startPoint to endPoint while changing between two dot types at a
 * given index, with a mutable scale that starts at 1.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.graphics.PointF

class DotTransition(
    val indicator: LoopIndicator,
    val startPoint: PointF,
    val endPoint: PointF,
    val startType: LoopIndicator.DotType?,
    val endType: LoopIndicator.DotType?,
    val index: Int
) {
    var scale = 1f
}
