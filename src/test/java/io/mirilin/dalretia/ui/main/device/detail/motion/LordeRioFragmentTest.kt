package io.mirilin.dalretia.ui.main.device.detail.motion

import app.hilt.base2.LordeRioAdapter
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import androidx.recyclerview.widget.RecyclerView
import app.motion.SummaryItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The motion sensor's card opens LordeRioFragment, which counts the day's motion events by half day and opens the date picker from its date; its settings rename it. */
@RunWith(RobolectricTestRunner::class)
class LordeRioFragmentTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun countsTheDaysEventsByHalfDay() {
        val t0 = DetailStand.midnight()
        DetailStand.signInWith("gw-47", """[{"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:47"},
            "history":[{"time":${t0 + 3_600_000},"value":"1"},{"time":${t0 + 3_660_000},"value":"1"},{"time":${t0 + 50_400_000},"value":"1"}]},
            {"uuid":"th-47","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:48"}}]""")
        val activity = DetailStand.fromCard("mo-1").get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as LordeRioAdapter
        DetailStand.waitFor { list.getItems().any { it is SummaryItem } }
        // afternoon first, then morning
        assertEquals(listOf(1, 2), list.getItems().filterIsInstance<SummaryItem>().map { it.count })
        // A tap on the list's date opens the date picker.
        activity.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewById<android.view.View>(R.id.date_text)!!.tap()
        assertEquals(android.app.DatePickerDialog::class.java, org.robolectric.shadows.ShadowDialog.getLatestDialog()?.javaClass)
    }

    /** The card menu's settings rename the sensor; the cloud holds the new name and the screen closes. */
    @Test
    fun settingsRenameTheSensor() {
        DetailStand.signInWith("gw-47s", """[{"uuid":"mo-2","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:47"}}]""")
        val settings = DetailStand.openSettings("mo-2", "gw-47s", NDDeviceModel.MOTION)
        val name = settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText
        DetailStand.waitFor { name.text.toString() == "Hall" }
        name.setText("Porch")
        DetailStand.waitFor { settings.findViewById<android.view.View>(R.id.action_save)?.isEnabled == true }
        settings.findViewById<android.view.View>(R.id.action_save)!!.tap()
        DetailStand.waitFor { settings.isFinishing }
        assertEquals("Porch", DetailStand.cloud.devices("gw-47s").map { it as Map<*, *> }.single()["name"])
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
