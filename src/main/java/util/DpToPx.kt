package util

/** `4f.dpToPx()`: a length in dp as pixels on the system display metrics. */
fun Float.dpToPx(): Float = DimensionUtils.dpToPx(this)
