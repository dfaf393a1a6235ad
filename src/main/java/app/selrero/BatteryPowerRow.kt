package app.selrero

import app.chart.ChartData

/**
 * The power row (type 3): the day's instant charging and discharging power in kW.
 */
class BatteryPowerRow(val data: List<ChartData>) : SelreRoDetailItem(3)
