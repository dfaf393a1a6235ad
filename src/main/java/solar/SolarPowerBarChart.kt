package solar

import android.content.Context
import app.chart.TwoWayBarChartView

/**
 * The solar generation bar chart of the PV detail screens: one series of bars above the zero line,
 * drawn and selected as TwoWayBarChartView does.
 */
class SolarPowerBarChart(context: Context) : TwoWayBarChartView(context)
