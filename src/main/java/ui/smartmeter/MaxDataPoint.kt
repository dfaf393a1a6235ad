/*
 * Holds the chart's largest positive and most negative points for labelling.
 */
package ui.smartmeter

import app.chart.ChartValue

data class MaxDataPoint(
    var maxPosPoint: ChartValue? = null,
    var maxNegPoint: ChartValue? = null
)
