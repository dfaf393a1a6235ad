/*
 * Signs in with a gateway holding a SolarPW device and a neighbour, opens the device's detail from
 * its card, and checks that the detail's two-way bar chart holds the day's generation as positive
 * bars in time order.
 */
package io.mirilin.dalretia.ui.main.device.detail.pv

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

/** A tap on the solar card opens SolarPowerFragment, which charts the day's generation. */
@RunWith(RobolectricTestRunner::class)
class SolarPowerFragmentTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun chartsTheDaysGeneration() {
        val t0 = DetailStand.midnight()
        // The two readings fall at midnight and 00:30 (1_800_000 ms later), so the assertion
        // expects them as two bars, 1.5 and 2.5, not one summed bar.
        DetailStand.signInWith("gw-36", """[{"uuid":"pv-1","name":"Roof","model":"SolarPW","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},
            "history":{"generatedElectricity":[{"time":$t0,"value":"1.5"},{"time":${t0 + 1_800_000},"value":"2.5"}]}},${DetailStand.NEIGHBOUR}]""")
        val activity = DetailStand.fromCard("pv-1").get()
        val chart = activity.findViewById<ChartContainer>(R.id.button)!!.chartView as TwoWayBarChartView
        // The chart fills after fromCard returns, so the test polls before reading the values.
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(1.5, 2.5), chart.rawPosChartData!!.map { it.value })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
