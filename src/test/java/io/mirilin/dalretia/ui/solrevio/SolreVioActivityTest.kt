package io.mirilin.dalretia.ui.solrevio

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chart.TwoWayBarChartView
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.EMAIL
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A report post in the home feed opens its report screen (weekly solar, daily battery). */
@RunWith(RobolectricTestRunner::class)
class SolreVioActivityTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun reportPostOpensTheWeeklyReport() {
        // The device's uuid, pv-1, is the post's deviceUuid, which ties the report to this
        // gateway's device.
        cloud.addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[{"uuid":"pv-1",
            "name":"Roof","model":"SolarPW","history":[{"time":1700000000000,"value":12.5}]}]}""")
        cloud.addPost("""{"id":"r1","name":"Dalretia report","icon":"","publishedAt":1700000300000,"format":"4",
            "report":{"type":"weekly","title":"Your solar week","deviceName":"Roof","model":"SolarPW",
            "deviceUuid":"pv-1","startTime":1699488000000,"periodType":"day","periodLength":"7","language":"en",
            "imageUrl":"","current":[{"label":"Generated","value":"81 kWh"},{"label":"Sold","value":"20 kWh"}]}}""")
        // launchMain opens the HOME tab, where the feed's post cards are listed.
        val main = HomeRig.launchMain(MainTab.HOME)
        assertTrue(HomeRig.waitFor { main.findViewById<android.view.View>(R.id.link_detail) != null })
        // findViewById takes the first detail link in the view tree's child order.
        main.findViewById<View>(R.id.link_detail)!!.tap()

        // follow gives the SolreVioActivity that the tap started.
        val report = HomeRig.follow(main, SolreVioActivity::class.java)
        assertTrue(HomeRig.waitFor { HomeRig.findText(report.window.decorView, "Your solar week") != null })
    }

    @Test
    fun weeklyReportWithOneEarlierValueOpens() {
        // The same shape as the first case, with its own ids, gw-3 and pv-3, and a later
        // publishedAt.
        cloud.addGateway(EMAIL, """{"uuid":"gw-3","name":"Home","model":"Cube","devices":[{"uuid":"pv-3",
            "name":"Roof","model":"SolarPW","history":[{"time":1700000000000,"value":12.5}]}]}""")
        cloud.addPost("""{"id":"r3","name":"Dalretia report","icon":"","publishedAt":1700000900000,"format":"4",
            "report":{"type":"weekly","title":"Your short week","deviceName":"Roof","model":"SolarPW",
            "deviceUuid":"pv-3","startTime":1699488000000,"periodType":"day","periodLength":"7","language":"en",
            "imageUrl":"","current":[{"label":"Generated","value":"81 kWh"},{"label":"Sold","value":"20 kWh"}],
            "previous":["+4 kWh"]}}""")
        val main = HomeRig.launchMain(MainTab.HOME)
        assertTrue(HomeRig.waitFor { main.findViewById<android.view.View>(R.id.link_detail) != null })
        main.findViewById<View>(R.id.link_detail)!!.tap()

        val report = HomeRig.follow(main, SolreVioActivity::class.java)
        assertTrue(HomeRig.waitFor { HomeRig.findText(report.window.decorView, "Your short week") != null })
        // The post's single previous value is shown on the report.
        assertTrue(HomeRig.findText(report.window.decorView, "+4 kWh") != null)
    }

    @Test
    fun dailyBatteryReportShowsItsTotalsAndChart() {
        // Here history is an object of two series, charging and discharging, each holding one
        // string reading; the two readings are an hour apart.
        cloud.addGateway(EMAIL, """{"uuid":"gw-2","name":"Garage","model":"Cube","devices":[{"uuid":"bt-1","name":"Wall",
            "model":"StgBattery","history":{"acChargingEnergy":[{"time":1699488000000,"value":"3.5"}],
            "acDischargingEnergy":[{"time":1699491600000,"value":"1.5"}]}}]}""")
        // A publishedAt of its own: the feed tells posts apart by name, format, icon and publishedAt only.
        cloud.addPost("""{"id":"r2","name":"Dalretia report","icon":"","publishedAt":1700000600000,"format":"4",
            "report":{"type":"daily","title":"Your battery day","deviceName":"Wall","model":"StgBattery",
            "deviceUuid":"bt-1","startTime":1699488000000,"periodType":"hour","periodLength":"24","language":"en",
            "imageUrl":"","total":[{"label":"Charged","value":"6 kWh"},{"label":"Discharged","value":"4 kWh"}],
            "current":[{"label":"Charged","value":"6 kWh"},{"label":"Discharged","value":"4 kWh"}]}}""")
        val report = openReport("Your battery day")
        // Once the day's readings arrive, their sums stand in the totals and the selected bars' values above the chart.
        assertTrue(HomeRig.waitFor(20) { report.findViewById<TextView>(R.id.value_label)?.text?.toString() == "3.5" })
        // Worked through: one charging reading of 3.5 and one discharging reading of 1.5 sum to
        // 3.5 and 1.5, not the post's own 6 kWh and 4 kWh totals; the compared value is the 1.5.
        assertEquals(listOf("3.5", "1.5", "1.5"), listOf(R.id.total_first, R.id.total_second, R.id.compared_value_label)
            .map { report.findViewById<TextView>(it).text.toString() })
        val chart = report.findViewById<ChartContainer>(R.id.chartWrapper).chartView as TwoWayBarChartView
        // One charging reading gives one positive bar, and one discharging reading gives one
        // negative bar.
        assertTrue(chart.rawPosChartData?.size == 1 && chart.rawNegChartData?.size == 1)
    }

    @Test
    fun dailySmartMeterReportSwitchesBetweenItsHeaders() {
        // Both usage series hold one reading each, at the report's startTime.
        cloud.addGateway(EMAIL, """{"uuid":"gw-4","name":"Home","model":"Cube","devices":[{"uuid":"sm-4","name":"Meter",
            "model":"SmartMeter","history":{"normalUsage":[{"time":1699488000000,"value":"0.75"}],
            "reverseUsage":[{"time":1699488000000,"value":"0.5"}]}}]}""")
        // Published after the battery report and before the short week, which its case opens as the feed's first post.
        cloud.addPost("""{"id":"r4","name":"Dalretia report","icon":"","publishedAt":1700000700000,"format":"4",
            "report":{"type":"daily","title":"Your meter day","deviceName":"Meter","model":"SmartMeter",
            "deviceUuid":"sm-4","startTime":1699488000000,"periodType":"hour","periodLength":"24","language":"en",
            "imageUrl":"","total":[{"label":"Bought","value":"6 kWh"},{"label":"Sold","value":"4 kWh"}],
            "current":[{"label":"Bought","value":"6 kWh"},{"label":"Sold","value":"4 kWh"}]}}""")
        val report = openReport("Your meter day")
        assertTrue(HomeRig.waitFor { report.findViewById<View>(R.id.smart_meter_daily_solre_vio_date_label) != null })
        // The report header: the selected and compared readings, their captions and units, and its divider.
        val header = listOf(R.id.smart_meter_daily_solre_vio_left_title, R.id.smart_meter_daily_solre_vio_left_value,
            R.id.smart_meter_daily_solre_vio_left_unit, R.id.smart_meter_daily_solre_vio_left_caption,
            R.id.smart_meter_daily_solre_vio_right_title, R.id.smart_meter_daily_solre_vio_right_value,
            R.id.smart_meter_daily_solre_vio_right_unit, R.id.smart_meter_daily_solre_vio_right_caption,
            R.id.smart_meter_daily_solre_vio_header_divider, R.id.smart_meter_daily_solre_vio_chart_wrapper)
        // distinct() collapses the ten visibilities, so listOf(false) means every header view is
        // hidden and listOf(true) means every one is shown.
        fun headerShown() = header.map { report.findViewById<View>(it).visibility == View.VISIBLE }.distinct()
        fun tapInView(id: Int) = report.findViewById<View>(id).run {
            // Asks the enclosing scroll to bring the whole view on screen at once, so the tap
            // lands inside the shown part.
            requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true)
            tap()
        }

        // The period toggle hides the report header, and only it: the rest of the report stays on screen.
        tapInView(R.id.smart_meter_daily_solre_vio_date_label)
        assertEquals(listOf(false), headerShown())
        // amount_label staying shown is what the next tap needs.
        assertTrue(report.findViewById<View>(R.id.smart_meter_daily_solre_vio_amount_label).isShown)
        // The day toggle brings it back.
        tapInView(R.id.smart_meter_daily_solre_vio_amount_label)
        // The second toggle restores all ten views, not just some of them.
        assertEquals(listOf(true), headerShown())
    }

    /** Taps the detail link of the feed card titled [title] on the HOME tab and gives the report it opens. */
    private fun openReport(title: String): SolreVioActivity {
        val main = HomeRig.launchMain(MainTab.HOME)
        // findText returns the shown TextView that contains title; the wait ends once the feed has
        // laid out that card.
        assertTrue(HomeRig.waitFor(20) { HomeRig.findText(main.window.decorView, title) != null })
        // Climbs from the title's TextView to the RecyclerView's direct child, the card, so the
        // detail link pressed is that card's and not another post's.
        var card: View = HomeRig.findText(main.window.decorView, title)!!
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.link_detail).tap()
        return HomeRig.follow(main, SolreVioActivity::class.java)
    }

    companion object {
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
    }
}
