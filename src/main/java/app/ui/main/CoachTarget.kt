/*
 * Pairs a coach type with the rectangle the blur overlay clears to highlight it; the bounds may be
 * null.
 */
package app.ui.main

import android.graphics.RectF

import io.mirilin.dalretia.ui.main.MainActivityViewModel.CoachViewConfig.CoachType

class CoachTarget(
    val type: CoachType,
    val bounds: RectF?,
)
