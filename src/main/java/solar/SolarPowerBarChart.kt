package solar

import android.content.Context
import app.chart.BarChartView2

/**
 * The solar generation bar chart of the PV detail screens: one series of bars above the zero line,
 * drawn and selected as BarChartView2 does.
 */
class SolarPowerBarChart(context: Context) : BarChartView2(context)
