package io.mirilin.dalretia.ui.main.device.detail.t2msm

import app.chart.TwoWayBarChartView
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A T2MS-M meter's card in the device list opens its raw power-consumption data: bought power up, sold power down, the selected slot's values above. */
@RunWith(RobolectricTestRunner::class)
class T2MSMDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun consumptionChartsBoughtAndSoldPower() {
        val t0 = DetailStand.midnight()
        // Yesterday's reading is outside the day asked; today's first two share one 30-minute slot.
        DetailStand.signInWith("gw-44", """[{"uuid":"t2-1","name":"Meter","model":"SmaMe-TypeM","onlineStatus":1,"attributes":{"meterId":"m-44"},
            "history":{"normalUsage":[{"time":${t0 - 600_000},"value":"9"},{"time":$t0,"value":"0.5"},{"time":${t0 + 600_000},"value":"0.25"},{"time":${t0 + 7_200_000},"value":"0.4"}],
            "reverseUsage":[{"time":$t0,"value":"0.5"}]}},
            {"uuid":"th-44","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:44"}}]""")
        val activity = DetailStand.fromCard("t2-1").get()
        val chart = activity.findViewById<ChartContainer>(R.id.chartWrapper)!!.chartView as TwoWayBarChartView
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.75, 0.4), chart.rawPosChartData!!.map { it.value })
        assertEquals(listOf(-0.5), chart.rawNegChartData!!.map { it.value })
        // The summary shows the selected slot's bought and sold power.
        val label = { id: Int -> activity.findViewById<android.widget.TextView>(id).text.toString() }
        assertEquals(listOf("00:00 - 00:30", "0.75", "00:00 - 00:30", "0.5"),
            listOf(R.id.usage_label, R.id.cost_label, R.id.power_label, R.id.value_label).map(label))
        // A frame draws the bars (a minute a tick from 00:00); a finger on the 02:00 bar moves the summary to it.
        DetailStand.frame(chart)
        chart.drag(chart.HORIZONTAL_PADDING + chart.xInterval * 135, (chart.valueToY(0.4) + chart.valueToY(0.0)) / 2, 0f, 0f, 1)
        assertEquals(listOf("02:00 - 02:30", "0.4"), listOf(R.id.usage_label, R.id.cost_label).map(label))
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
