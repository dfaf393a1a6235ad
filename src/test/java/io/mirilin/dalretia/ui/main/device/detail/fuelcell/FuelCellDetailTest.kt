package io.mirilin.dalretia.ui.main.device.detail.fuelcell

import android.widget.TextView
import androidx.core.view.allViews
import app.chart.TwoWayBarChartView
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.viewholder.FuelCellViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the fuel cell's card opens the tab the card shows: its instant power (now) or today's generation. */
@RunWith(RobolectricTestRunner::class)
class FuelCellDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    private fun fuelCell(gateway: String) {
        // The cloud's instant readings fall on whole minutes: the last full minute's, after 01:00 on most of the day.
        val now = System.currentTimeMillis() / 60_000 * 60_000 - 60_000
        val t0 = DetailStand.midnight()
        DetailStand.signInWith(gateway, """[{"uuid":"fc-1","name":"FC","model":"FuelCell","onlineStatus":1,
            "attributes":{"instanceCode":"1","manufacturerName":"m"},
            "history":{"instanceElectricity":[{"time":$now,"value":"700"}],
                       "generatedElectricity":[{"time":$t0,"value":"0.5"},{"time":${t0 + 1_800_000},"value":"0.25"}]}},${DetailStand.NEIGHBOUR}]""")
    }

    // As on the other cards, the selected tab is disabled and the other takes the finger: tab_today's FuelCellTabClickListener
    // (0) selects NOW, the card's first content, and reads "now"; tab_now's (1) selects TODAY and reads "today".
    @Test
    fun nowChartsTheInstantPower() {
        fuelCell("gw-42a")
        val activity = DetailStand.fromCard("fc-1", first = R.id.tab_today).get()
        val chart = activity.findViewById<ChartContainer>(R.id.fuel_cell_now_detail_missing_id_2)!!.chartView
        DetailStand.waitFor { chart.rawData.isNotEmpty() }
        assertEquals(listOf(700.0), chart.rawData.map { it.value })
        // A frame draws the reading, a finger on the chart selects it, and the next frame shows it above.
        val frame = { DetailStand.frame(chart) }
        frame(); chart.tap(); frame()
        assertEquals("700", activity.findViewById<TextView>(R.id.solar_chart_view_binding_6).text.toString())
    }

    @Test
    fun todayChartsTheGeneration() {
        fuelCell("gw-42b")
        val activity = DetailStand.fromCard("fc-1", first = R.id.tab_now).get()
        val chart = activity.findViewById<ChartContainer>(R.id.solar_chart_view_binding)!!.chartView as TwoWayBarChartView
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.5, 0.25), chart.rawPosChartData!!.map { it.value })
    }

    @Test
    fun theTabThatReadsTodayShowsToday() {
        fuelCell("gw-42c")
        val entry = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.showGateway(entry, DetailStand.gateway)
        val card = DevListStand.card<FuelCellViewHolder>(entry, "fc-1").itemView
        val subtitle = card.findViewById<TextView>(R.id.subtitle_text)
        DetailStand.waitFor { subtitle.text.toString() == entry.getString(R.string.information_now_description) }
        card.allViews.first { it is TextView && it.text.toString() == entry.getString(R.string.card_tab_today) }.tap()
        DetailStand.waitFor(5_000) { subtitle.text.toString() == entry.getString(R.string.information_today_description) }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
