package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.dashboard.device.DeviceEntryAdapter
import app.device.entry.DeviceEntryToDarfonPocDirections
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J48: a PoC device's card opens DarfonPOCActivity, which lists its solar, battery, load and CT cards. */
@RunWith(RobolectricTestRunner::class)
class DarfonPOCActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun pocListsTheChildCardsAndTheBatteryOpensItsDetail() {
        val activity = openPoc("DARFON_H7", """"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1"""")
        val list = activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)!!
        assertEquals(listOf("Solar", "Battery", "Load", "Ct"), (list.adapter as DeviceEntryAdapter).getItems().map { (it as DeviceInfo).deviceName })
        batteryCard(list).itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_container) as NavHostFragment
        DetailStand.waitFor { host.childFragmentManager.primaryNavigationFragment is DarfonBatteryFragment }
    }

    /** The battery card's control button opens the menu of the PoC device's model, whose mode reaches the cloud. */
    @Test
    fun batteryControlMenuFollowsThePocModel() {
        val list = openPoc("DARFON_SC5001", """"ipAddress":"10.0.0.9","port":"502"""").findViewById<RecyclerView>(R.id.accessory_recycler_view)!!
        batteryCard(list).itemView.findViewById<View>(R.id.control_menu_btn).performClick()
        DetailStand.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.menu_residential) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menu_backup).performClick()
        DetailStand.waitFor { DetailStand.cloud.dashboard("poc-DARFON_SC5001").toString().contains("batteryOperationMode") }
    }

    /** The PoC device of [model] (its Modbus [setting] fields besides id, brand and model number), opened as its card opens it. */
    private fun openPoc(model: String, setting: String): DarfonPOCActivity {
        DetailStand.signInWith("gw-$model", """[{"uuid":"poc-$model","name":"PoC","model":"$model","onlineStatus":1,
            "attributes":{"setting":{$setting,"modbusId":"1","brand":"b","modelNumber":"m"}},
            "info":{"battery":{"storedElectricityPercent":"55"}}}]""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DarfonPOCActivity::class.java)
            .putExtras(DeviceEntryToDarfonPocDirections("poc-$model", "gw-$model").arguments)
        val activity = Robolectric.buildActivity(DarfonPOCActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)!!
        DetailStand.waitFor { list.childCount == 4 }
        return activity
    }

    private fun batteryCard(list: RecyclerView) = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as ClickableViewHolder }
        .first { (it.item as DeviceInfo).deviceName == "Battery" }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
