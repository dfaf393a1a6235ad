/*
 * Each test signs in with a gateway holding a KippZonen_RT1 sensor configured with serial Modbus
 * settings, whose current info reads irradiance 812 and temperature 24.5. It then opens the device
 * tab, shows that gateway, and waits until the sensor's card summary reads 812. One test goes on
 * to open the detail and check its two charts against the stored history. The other test stays on
 * the card and taps its temperature tab instead. Both rely on DetailStand.start having run once
 * for the class, and each stops the app afterwards.
 */
package io.mirilin.dalretia.ui.main.device.detail.irradiance

import android.widget.TextView
import androidx.core.view.allViews
import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.viewholder.IrradianceViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The irradiance sensor's card shows its reading and opens its detail, which charts the day's irradiance and temperature readings. */
@RunWith(RobolectricTestRunner::class)
class IrradianceDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun chartsTheDaysReadings() {
        val t0 = DetailStand.midnight()
        // The history holds three readings, at midnight minus 300_000 ms, midnight, and midnight
        // plus 300_000 ms; the assertion below expects the one before midnight to be left out of
        // the day's chart.
        DetailStand.signInWith("gw-45", """[{"uuid":"irr-1","name":"Sun","model":"KippZonen_RT1","onlineStatus":1,
            "attributes":{"setting":{"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1","modbusId":"1","brand":"b","modelNumber":"m"}},
            "info":{"irradiance":"812","temperature":"24.5"},
            "history":[{"time":${t0 - 300_000},"value":"5"},{"time":$t0,"value":"812.5"},{"time":${t0 + 300_000},"value":"790"}]},
            {"uuid":"th-45","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:45"}}]""")
        val entry = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.showGateway(entry, DetailStand.gateway)
        val card = DevListStand.card<IrradianceViewHolder>(entry, "irr-1")
        // The card must show the info reading (812) before the detail is opened from it.
        DetailStand.waitFor { card.summaryText.text.toString() == "812" }
        val activity = DetailStand.fromCard("irr-1").get()
        val irradiance = activity.findViewById<ChartContainer>(R.id.irradiance_chart)!!.chartView
        val temperature = activity.findViewById<ChartContainer>(R.id.temperature_chart)!!.chartView
        DetailStand.waitFor { irradiance.rawData.isNotEmpty() }
        // The chart keeps each reading's time and parses its value string, so "812.5" becomes
        // 812.5 at t0 and "790" becomes 790.0 at t0 + 300_000.
        assertEquals(listOf(t0 to 812.5, t0 + 300_000 to 790.0), irradiance.rawData.map { it.timestamp to it.value })
        // The temperature chart draws from the same day's history, so it holds the same two
        // points; only its size is checked.
        assertEquals(2, temperature.rawData.size)
    }

    // A finger on the tab that reads "temperature" shows the sensor's temperature on the card.
    @Test
    fun theTabThatReadsTemperatureShowsTheTemperature() {
        // No history here: the card's two tabs read only the info values.
        DetailStand.signInWith("gw-45b", """[{"uuid":"irr-2","name":"Sun","model":"KippZonen_RT1","onlineStatus":1,
            "attributes":{"setting":{"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1","modbusId":"1","brand":"b","modelNumber":"m"}},
            "info":{"irradiance":"812","temperature":"24.5"}},${DetailStand.NEIGHBOUR}]""")
        val entry = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.showGateway(entry, DetailStand.gateway)
        val card = DevListStand.card<IrradianceViewHolder>(entry, "irr-2")
        DetailStand.waitFor { card.summaryText.text.toString() == "812" }
        card.itemView.allViews.first { it is TextView && it.text.toString() == entry.getString(R.string.card_tab_temperature) }.tap()
        // Switching the tab changes the summary from the irradiance (812) to the temperature
        // (24.5); 5_000 is passed as waitFor's limit.
        DetailStand.waitFor(5_000) { card.summaryText.text.toString() == "24.5" }
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
