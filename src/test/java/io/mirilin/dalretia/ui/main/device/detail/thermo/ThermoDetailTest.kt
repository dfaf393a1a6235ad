package io.mirilin.dalretia.ui.main.device.detail.thermo

import android.view.View
import android.widget.TextView
import android.widget.NumberPicker
import app.chart.ChartContainer
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tap on the thermo-hygrometer's card opens ThermoDetailFragment in the card's unit, charting the day's temperature and humidity; its settings save the unit. */
@RunWith(RobolectricTestRunner::class)
class ThermoDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun chartsTheDaysTemperatureAndHumidity() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-46", """[{"uuid":"th-1","name":"Room","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:46","temperatureScale":2},
            "history":{"temperature":[{"time":$t0,"value":"21.5"}],"humidity":[{"time":$t0,"value":"48"},{"time":${t0 + 7_200_000},"value":"50"}]}},
            {"uuid":"fc-1","name":"FC","model":"FuelCell","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"}}]""")
        val activity = DetailStand.fromCard("th-1").get()
        val temperature = activity.findViewById<ChartContainer>(R.id.temperature_chart)!!.chartView
        val humidity = activity.findViewById<ChartContainer>(R.id.humidity_chart)!!.chartView
        DetailStand.waitFor { humidity.rawData.isNotEmpty() }
        assertEquals(70.7, temperature.rawData.single().value, 0.01) // 21.5 °C in the card's °F
        assertEquals(listOf(48.0, 50.0), humidity.rawData.map { it.value })
        // A frame draws the day's readings and the 02:00 humidity, selected as the last even hour, shows above.
        DetailStand.frame(humidity)
        assertEquals("50.0", activity.findViewById<TextView>(R.id.humidity_value_text).text.toString())
    }

    /** A humidity reading after the day's last even hour is not the selected one: the 02:00 humidity shows, not the 03:00 one. */
    @Test
    fun humidityShownIsTheLastEvenHoursReading() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-46h", """[{"uuid":"th-3","name":"Den","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:47","temperatureScale":2},
            "history":{"temperature":[{"time":$t0,"value":"21.5"}],"humidity":[{"time":$t0,"value":"48"},{"time":${t0 + 7_200_000},"value":"50"},{"time":${t0 + 10_800_000},"value":"55"}]}},
            {"uuid":"fc-3","name":"FC","model":"FuelCell","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"}}]""")
        val activity = DetailStand.fromCard("th-3").get()
        val humidity = activity.findViewById<ChartContainer>(R.id.humidity_chart)!!.chartView
        DetailStand.waitFor { humidity.rawData.size == 3 }
        DetailStand.frame(humidity)
        assertEquals("50.0", activity.findViewById<TextView>(R.id.humidity_value_text).text.toString())
    }

    /** The card menu's settings keep Save off for an empty name, and switch the unit to Fahrenheit; the saved setting is what the device's cached row then holds. */
    @Test
    fun settingsSaveTheUnit() {
        DetailStand.signInWith("gw-46s", """[{"uuid":"th-2","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:46"}}]""")
        val settings = DetailStand.openSettings("th-2", "gw-46s", NDDeviceModel.THERMO)
        val name = settings.findViewById<TextInput>(R.id.input_field)!!.editText
        DetailStand.waitFor { name.text.toString() == "Room" }
        val save = { settings.findViewById<View>(R.id.action_save) }
        name.setText("")
        DetailStand.waitFor { save()?.isEnabled == false } // Save off for an empty name
        name.setText("Room")
        settings.findViewById<View>(R.id.setting_item_view)!!.tap()
        DetailStand.waitFor { ShadowDialog.getLatestDialog()?.findViewById<NumberPicker>(R.id.option_picker) != null }
        val picker = ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.option_picker)
        assertEquals(listOf(TemperatureScale.CELSIUS.sign, TemperatureScale.FAHRENHEIT.sign), picker.displayedValues.toList())
        picker.value = 1
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done_button).tap()
        DetailStand.waitFor { save()?.isEnabled == true }
        save()!!.tap()
        // The screen closes once the save has synced the device back, under its gateway.
        DetailStand.waitFor { settings.isFinishing }
        assertEquals(TemperatureScale.FAHRENHEIT, scale("gw-46s", "th-2"))
        assertNull(scale("th-2", "th-2"))
    }

    private fun scale(gateway: String, uuid: String) = runBlocking {
        HemsDeviceRepository.instance!!.dbDao.getAccessoryInfo(gateway, uuid)?.getAttributes<ThermoAttrs>()?.temperatureScale
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
