package io.mirilin.dalretia.ui.main.device.detail.thermo

import app.chart.ChartContainer
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J46: the thermo-hygrometer's card opens ThermoDetailFragment, which charts the day's temperature and humidity. */
@RunWith(RobolectricTestRunner::class)
class ThermoDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun chartsTheDaysTemperatureAndHumidity() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-46", """[{"uuid":"th-1","name":"Room","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:46"},
            "history":{"temperature":[{"time":$t0,"value":"21.5"}],"humidity":[{"time":$t0,"value":"48"}]}}]""")
        val activity = DetailStand.open(NDDeviceModel.THERMO, "gw-46", "th-1").get()
        val temperature = activity.findViewById<ChartContainer>(R.id.temperature_chart)!!.chartView
        val humidity = activity.findViewById<ChartContainer>(R.id.humidity_chart)!!.chartView
        DetailStand.waitFor { humidity.rawData.isNotEmpty() }
        assertEquals(listOf(21.5), temperature.rawData.map { it.value })
        assertEquals(listOf(48.0), humidity.rawData.map { it.value })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
