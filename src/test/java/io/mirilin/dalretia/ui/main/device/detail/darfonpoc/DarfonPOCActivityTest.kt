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
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J48: a tap on a PoC device's card in the device list opens DarfonPOCActivity, which lists its solar, battery, load and CT cards. */
@RunWith(RobolectricTestRunner::class)
class DarfonPOCActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun pocListsTheChildCardsAndTheBatteryOpensItsDetail() {
        signIn("DARFON_H7", """"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1"""")
        val entry = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.card<ClickableViewHolder>(entry, "poc-DARFON_H7").itemView.performClick()
        val started = shadowOf(entry.requireActivity()).nextStartedActivity
        assertEquals(DarfonPOCActivity::class.java.name, started.component!!.className)
        val activity = open(started)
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

    /** Signs in owning the PoC device of [model] (its Modbus [setting] fields besides id, brand and model number). */
    private fun signIn(model: String, setting: String) =
        DetailStand.signInWith("gw-$model", """[{"uuid":"poc-$model","name":"PoC","model":"$model","onlineStatus":1,
            "attributes":{"setting":{$setting,"modbusId":"1","brand":"b","modelNumber":"m"}},
            "info":{"battery":{"storedElectricityPercent":"55"}}}]""")

    /** The PoC device of [model], opened with the extras its card passes (DeviceEntryToDarfonPocDirections'). */
    private fun openPoc(model: String, setting: String): DarfonPOCActivity {
        signIn(model, setting)
        return open(Intent(ApplicationProvider.getApplicationContext(), DarfonPOCActivity::class.java)
            .putExtras(DeviceEntryToDarfonPocDirections("poc-$model", "gw-$model").arguments))
    }

    /** DarfonPOCActivity started by [intent], once it lists the four child cards. */
    private fun open(intent: Intent): DarfonPOCActivity {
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
