/*
 * Signs in with a gateway whose cloud account holds an HVSM meter and a neighbour device, then
 * opens the meter's detail from its card, with a different tab passed first in each test. The
 * meter's history gives both screens their data: half-hourly usage for the today chart and its
 * total, and a half-hour average for the demand chart. Each test signs in under its own gateway
 * name, "gw-38a" or "gw-38b", and the app is stopped after each one.
 */
package io.mirilin.dalretia.ui.main.device.detail.hvsm

import android.widget.TextView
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

/** A tap on the high-voltage smart meter's card opens the tab the card shows: today's usage or the demand chart. */
@RunWith(RobolectricTestRunner::class)
class HVSMDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    /**
     * Builds the meter's day: usage 1.25 at midnight and 2 at midnight plus 1_800_000 ms (00:30),
     * and a single average of 42 at midnight.
     */
    private fun meter(gateway: String) {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith(gateway, """[{"uuid":"hv-1","name":"HV","model":"HVSM","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},
            "history":{"normalUsage":[{"time":$t0,"value":"1.25"},{"time":${t0 + 1_800_000},"value":"2"}],
                       "averageElectricity":[{"time":$t0,"value":"42"}]}},${DetailStand.NEIGHBOUR}]""")
    }

    @Test
    fun todayChartsTheUsageAndItsTotal() {
        meter("gw-38a")
        // The today test passes tv_tab_second as fromCard's first tab, and the demand test passes
        // tv_tab_first; each then reads the chart held in that tab's detail.
        val activity = DetailStand.fromCard("hv-1", first = R.id.tv_tab_second).get()
        val chart = activity.findViewById<ChartContainer>(R.id.bar_chart)!!.chartView as TwoWayBarChartView
        // The chart fills after the activity is returned, so the test polls until positive bars
        // exist.
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(1.25, 2.0), chart.rawPosChartData!!.map { it.value })
        // The total is the sum of the day's usage, 1.25 + 2 = 3.25; endsWith leaves any label text
        // before the number unchecked.
        assertEquals(true, activity.findViewById<TextView>(R.id.total_value)!!.text.endsWith(" 3.25 kWh"))
    }

    @Test
    fun demandChartsTheHalfHourAverages() {
        meter("gw-38b")
        val activity = DetailStand.fromCard("hv-1", first = R.id.tv_tab_first).get()
        val chart = activity.findViewById<ChartContainer>(R.id.detail_chart_container)!!.chartView as TwoWayBarChartView
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        // Only the midnight slot's bar is checked, exactly (delta 0.0), so other slots present in
        // the chart do not affect the assertion.
        assertEquals(42.0, chart.rawPosChartData!!.first { it.timestamp == DetailStand.midnight() }.value, 0.0)
        // The selected half hour's average beside its unit, its time in the title above.
        assertEquals(listOf("42", "00:00"), listOf(R.id.detail_chart_selected_value_tv, R.id.detail_chart_selected_title_tv)
            .map { activity.findViewById<TextView>(it)!!.text.toString() })
    }

    companion object {
        /**
         * Runs once before any test in the class; every test signs in against the cloud it starts.
         */
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
