/*
 * Signs in with a gateway holding a SmartMeter with empty attributes and a neighbour, opens its
 * detail from the card, and checks the chart's two sides: bought power (normalUsage) in the
 * positive bars and sold power (reverseUsage) in the negative ones.
 */
package io.mirilin.dalretia.ui.main.device.detail.smartmeter

import app.chart.TwoWayBarChartView
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the smart meter's card opens its consumption (history): bought power up, sold power down. */
@RunWith(RobolectricTestRunner::class)
class SmartMeterDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun consumptionChartsBoughtAndSoldPower() {
        val t0 = DetailStand.midnight()
        // A single midnight reading each of bought (0.75) and sold (0.5) power.
        DetailStand.signInWith("gw-37", """[{"uuid":"sm-1","name":"Meter","model":"SmartMeter","onlineStatus":1,"attributes":{},
            "history":{"normalUsage":[{"time":$t0,"value":"0.75"}],"reverseUsage":[{"time":$t0,"value":"0.5"}]}},${DetailStand.NEIGHBOUR}]""")
        val activity = DetailStand.fromCard("sm-1").get()
        val chart = activity.findViewById<ChartContainer>(R.id.chartWrapper)!!.chartView as TwoWayBarChartView
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.75), chart.rawPosChartData!!.map { it.value })
        // The sold 0.5 is stored with its sign flipped, -0.5, so it draws below the axis while
        // bought power draws above.
        assertEquals(listOf(-0.5), chart.rawNegChartData!!.map { it.value })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
