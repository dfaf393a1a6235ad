/*
 * Holds a chart scale type plus grid and label visibility flags.
 */
package app.chart2

import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType

class ScaleSettings(
    val scaleType: ScaleType,
    val showGrid: Boolean,
    val showLabels: Boolean,
)
