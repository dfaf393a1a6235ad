/*
 * Signs into the cloud with a storage battery and a neighbouring device, opens the battery's
 * detail from its card and checks what its charts hold. The open helper builds the StgBattery
 * device from a given history and finds RenbeNoFragment as the only child of the detail container.
 * It then waits until that fragment's line chart has data, and two tests read that chart's points.
 * The KP-GWBP-A test instead opens IntegratedBatteryActivity, switches to its second tab and reads
 * the balance bars of the resumed SmartMeterDetailFragment.
 */
package io.mirilin.dalretia.ui.main.device.detail.battery

import app.chart.TwoWayBarChartView
import app.chart2.TimeSeriesChart
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the storage battery's card opens RenbeNoFragment, which charts the day's remaining charge from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RenbeNoFragmentTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun chartsTheDaysRemainingCharge() {
        val t0 = DetailStand.midnight()
        // Two percent readings fall at midnight and one minute later; the kWh reading shares the
        // second one's time.
        val chart = open("""{"storedElectricityPercent":[{"time":$t0,"value":"40"},{"time":${t0 + 60_000},"value":"80"}],
            "storedElectricity":[{"time":${t0 + 60_000},"value":"2500"}],
            "instantChargingOrDischargingElectricity":[{"time":${t0 + 60_000},"value":"-1200"}]}""")
        assertEquals(listOf(40.0, 80.0), chart.rawData!!.map { it.value })
        // The kWh reading at the same time rides on the percent point as its second value.
        assertEquals(2.5, (chart.rawData!!.last() as app.battery.BatteryChartData).secondary)
    }

    /** Without percent readings the kWh readings are charted, in kWh. */
    @Test
    fun chartsKilowattHoursWhenNoPercentIsReported() {
        val t0 = DetailStand.midnight()
        val chart = open("""{"storedElectricity":[{"time":$t0,"value":"1500"}],
            "instantChargingOrDischargingElectricity":[]}""")
        val point = chart.rawData!!.single() as app.battery.BatteryChartData
        // The 1500 reading comes out as 1.5, with the unit kWh.
        assertEquals(1.5 to "kWh", point.value to point.primaryUnit)
    }

    /** The KP-GWBP-A card opens IntegratedBatteryActivity; its History tab's balance bars hold the day's bought and sold power from the stand-in. */
    @Test
    fun kpGwbpAHistoryBarsHoldTheDaysBalance() {
        val t0 = DetailStand.midnight()
        // One normalUsage and one reverseUsage reading fall at midnight; they land in the positive
        // and negative bars.
        DetailStand.signInWith("gw-35", """[{"uuid":"bt-2","name":"Battery","model":"StgBattery-KP-GWBP-A","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},"history":{"normalUsage":[{"time":$t0,"value":"0.75"}],
            "reverseUsage":[{"time":$t0,"value":"0.5"}],"instanceElectricity":[{"time":$t0,"value":"300"}]}},${DetailStand.NEIGHBOUR}]""")
        val activity = DetailStand.fromCard("bt-2", IntegratedBatteryActivity::class.java).get()
        activity.deviceTabLayout.getTabAt(1)!!.view.tap()
        var history: SmartMeterDetailFragment? = null
        // Only a resumed SmartMeterDetailFragment counts. history is set inside the lambda, so the
        // wait ends as soon as one is found.
        DetailStand.waitFor { history = activity.supportFragmentManager.fragments.filterIsInstance<SmartMeterDetailFragment>().firstOrNull { it.isResumed }; history != null }
        val bars = history!!.barChartWrapper.chartView as TwoWayBarChartView
        DetailStand.waitFor { !bars.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.75), bars.rawPosChartData!!.map { it.value })
        // The sold 0.5 is charted below the axis as -0.5.
        assertEquals(listOf(-0.5), bars.rawNegChartData!!.map { it.value })
    }

    private fun open(history: String): TimeSeriesChart {
        DetailStand.signInWith("gw-35", """[{"uuid":"bt-1","name":"Battery","model":"StgBattery","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},"history":$history},${DetailStand.NEIGHBOUR}]""")
        val activity = DetailStand.fromCard("bt-1").get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_detail_container)!!
        // single() fails unless the detail container holds exactly one child fragment, and the
        // cast fails unless it is a RenbeNoFragment.
        val fragment = host.childFragmentManager.fragments.single() as RenbeNoFragment
        val chart = fragment.lineChartWrapper.chartView as TimeSeriesChart
        // Returns only once the chart holds points, so callers can read rawData straight away.
        DetailStand.waitFor { !chart.rawData.isNullOrEmpty() }
        return chart
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
