package io.mirilin.dalretia.ui.main.device.detail.selrero.view

import android.content.Context
import app.chart.TwoWayBarChartView

/**
 * Bar chart of the EV charger's energy, drawn by EVBarChartWrapper.
 */
class EvStatusChartView(context: Context) : TwoWayBarChartView(context)
