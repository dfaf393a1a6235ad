/*
 * Holds one dash line's angel value together with its start, end and highlight end points.
 */
package io.mirilin.dalretia.ui.main.device.entry.component

import android.graphics.PointF

data class DashLine(
    val angel: Float,
    val startPoint: PointF,
    val endPoint: PointF,
    val highlightEndPoint: PointF
)
