package util

/**
 * Kotlin shorthands for [DimensionUtils]: `8f.dp`, `2.dp` and `14f.sp` convert on the system
 * display metrics.
 */
val Float.dp: Float get() = DimensionUtils.dpToPx(this)

val Int.dp: Int get() = DimensionUtils.dpToPx(this)

val Float.sp: Float get() = DimensionUtils.sp(this)

val Double.dp: Float get() = DimensionUtils.dpToPx(this.toFloat())
