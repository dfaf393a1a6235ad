package io.mirilin.dalretia.ui.main.device.detail.smartmeter.data

/**
 * Width of the time window a scale chart shows, from the finest to the coarsest step.
 */
enum class ScaleType(val intervalInMinutes: Int) {
    MIN_30(30),
    HOUR_3(180),
    HOUR_6(360),
}
