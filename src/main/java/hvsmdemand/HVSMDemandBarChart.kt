package hvsmdemand

import android.content.Context
import app.chart.BarChartView2

/**
 * Bar chart of the HVSM demand readings, drawn by HVSMDemandBarChartWrapper.
 */
class HVSMDemandBarChart(context: Context) : BarChartView2(context)
