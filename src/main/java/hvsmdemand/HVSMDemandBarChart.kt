package hvsmdemand

import android.content.Context
import app.chart.TwoWayBarChartView

/**
 * Bar chart of the HVSM demand readings, drawn by HVSMDemandBarChartWrapper.
 */
class HVSMDemandBarChart(context: Context) : TwoWayBarChartView(context)
