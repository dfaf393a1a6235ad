package hvsm

import android.content.Context
import app.chart.TwoWayBarChartView

/**
 * Bar chart of the HVSM meter readings, drawn by HVSMBarChartWrapper: imported energy above the
 * zero line, exported energy below it.
 */
class HVSMBarChart(context: Context) : TwoWayBarChartView(context)
