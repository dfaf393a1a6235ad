package io.mirilin.dalretia.ui.main.device.detail.smartmeter

import app.chart.BarChartView2
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J37: the smart meter's card opens its consumption (history): bought power up, sold power down. */
@RunWith(RobolectricTestRunner::class)
class SmartMeterDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun consumptionChartsBoughtAndSoldPower() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-37", """[{"uuid":"sm-1","name":"Meter","model":"SmartMeter","onlineStatus":1,"attributes":{},
            "history":{"normalUsage":[{"time":$t0,"value":"0.75"}],"reverseUsage":[{"time":$t0,"value":"0.5"}]}}]""")
        val activity = DetailStand.open(NDDeviceModel.SMART_METER, "gw-37", "sm-1", showRealTime = false).get()
        val chart = activity.findViewById<ChartContainer>(R.id.chartWrapper)!!.chartView as BarChartView2
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.75), chart.rawPosChartData!!.map { it.value })
        assertEquals(listOf(-0.5), chart.rawNegChartData!!.map { it.value })
    }

    /** J37 real time: the card's real-time view lines the day's instant power, with its highest and lowest. */
    @Test
    fun realTimeLinesTheDaysInstantPower() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-37r", """[{"uuid":"sm-2","name":"Meter","model":"SmartMeter","onlineStatus":1,"attributes":{},
            "history":{"instanceElectricity":[{"time":${t0 + 60_000},"value":"500"},{"time":${t0 + 120_000},"value":"-300"}]}}]""")
        val activity = DetailStand.open(NDDeviceModel.SMART_METER, "gw-37r", "sm-2", showRealTime = true).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_detail_container)!!
        val fragment = host.childFragmentManager.fragments.single() as RealTimeFragment
        DetailStand.waitFor { !fragment.lineChartWrapper.chartView.rawData.isNullOrEmpty() }
        assertEquals(listOf(500.0, -300.0), fragment.lineChartWrapper.chartView.rawData!!.map { it.value })
        assertEquals("500" to "-300", fragment.maxValueTextView.text.toString() to fragment.minValueTextView.text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
