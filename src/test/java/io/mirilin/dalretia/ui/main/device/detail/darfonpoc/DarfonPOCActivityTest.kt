package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.device.DeviceEntryAdapter
import app.device.entry.DeviceEntryToDarfonPocDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J48: a PoC battery's card opens DarfonPOCActivity, whose detail lists that device's card. */
@RunWith(RobolectricTestRunner::class)
class DarfonPOCActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun detailShowsThePocDevice() {
        DetailStand.signInWith("gw-48", """[{"uuid":"poc-1","name":"PoC","model":"DARFON_H7","onlineStatus":1,
            "attributes":{"setting":{"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1","modbusId":"1","brand":"b","modelNumber":"m"}}}]""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DarfonPOCActivity::class.java)
            .putExtras(DeviceEntryToDarfonPocDirections("poc-1", "gw-48").arguments)
        val activity = Robolectric.buildActivity(DarfonPOCActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)!!.adapter as DeviceEntryAdapter
        DetailStand.waitFor { list.getItems().isNotEmpty() }
        assertEquals(listOf("PoC"), list.getItems().map { (it as DeviceInfo).deviceName })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
