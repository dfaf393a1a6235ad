package io.mirilin.dalretia.ui.main.device.detail.darfonpoc

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.chart.AbstractChartView
import app.chart.TwoWayBarChartView
import app.chart.ChartContainer
import app.dashboard.device.DeviceEntryAdapter
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.pv.DarfonPvFragment
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.viewholder.T2MSMViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A tap on a PoC device's card in the device list opens DarfonPOCActivity, which lists its solar, battery, load and CT cards, each opening its detail. */
@RunWith(RobolectricTestRunner::class)
class DarfonPOCActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun pocListsTheChildCardsAndTheBatteryOpensItsDetail() {
        val activity = openPoc("DARFON_H7", """"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1"""",
            """"history":{"batteryStoredElectricityPercent":[{"time":${DetailStand.midnight() + 3_600_000},"value":"60"}]},""")
        val list = activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)!!
        assertEquals(listOf("Solar", "Battery", "Load", "Ct"), (list.adapter as DeviceEntryAdapter).getItems().map { (it as DeviceInfo).deviceName })
        // The battery card shows its charge level; its detail, the day's charge at the selected time.
        val battery = card(list, "Battery").itemView
        DetailStand.waitFor { battery.findViewById<TextView>(R.id.tv_battery_name).text.toString() == "55" }
        assertEquals("%", battery.findViewById<TextView>(R.id.tv_power_info_watt).text.toString())
        val detail = openCard(activity, "Battery").also { assertTrue(it is DarfonBatteryFragment) }.requireView()
        val chart = detail.findViewById<ChartContainer>(R.id.lineChartWrapper)!!.chartView as AbstractChartView
        DetailStand.waitFor { chart.rawData.isNotEmpty() }
        // The screen's next frame draws the chart, which reports its selected (newest) point.
        DetailStand.frame(detail)
        assertEquals(listOf("60", "%", "01:00"), listOf(R.id.tvBatteryUsageSelectedValueTextView, R.id.tvBatteryUsageSelectedValueUnit,
            R.id.g_chart_time_and_stg_unit).map { detail.findViewById<TextView>(it).text.toString() })
    }

    /** The solar card opens its detail (fragment_device_detail holds the value and footer both branches set); the load card charts the day's readings by 30-minute slot. */
    @Test
    fun solarAndLoadCardsOpenTheirDetails() {
        val t0 = DetailStand.midnight()
        val activity = openPoc("DARFON_SC5001", """"ipAddress":"10.0.0.9","port":"502"""", """"history":{"loadNormalUsage":[{"time":$t0,"value":"0.5"},
            {"time":${t0 + 600_000},"value":"0.25"},{"time":${t0 + 1_800_000},"value":"1"}],"loadReverseUsage":[{"time":$t0,"value":"0.5"}]},""")
        assertTrue(openCard(activity, "Solar") is DarfonPvFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        val load = openCard(activity, "Load")
        val chart = load.requireView().findViewById<ChartContainer>(R.id.chartWrapper)!!.chartView as TwoWayBarChartView
        DetailStand.waitFor { !chart.rawPosChartData.isNullOrEmpty() }
        assertEquals(listOf(0.75, 1.0), chart.rawPosChartData!!.map { it.value })
    }

    /** The battery card's control button opens the menu of the PoC device's model, whose mode reaches the cloud. */
    @Test
    fun batteryControlMenuFollowsThePocModel() {
        val list = openPoc("DARFON_SC5001", """"ipAddress":"10.0.0.9","port":"502"""").findViewById<RecyclerView>(R.id.accessory_recycler_view)!!
        card(list, "Battery").itemView.findViewById<View>(R.id.control_menu_btn).tap()
        DetailStand.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.menu_backup)?.let { it.isShown && it.width > 0 } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.menu_backup).tap()
        DetailStand.waitFor { DetailStand.cloud.dashboard("poc-DARFON_SC5001").toString().contains("batteryOperationMode") }
    }

    /** A finger on the load card's tab that reads "sold" shows the load's sold difference (reverse usage); the card opens on used. */
    @Test
    fun loadCardsSoldTabShowsTheSoldPower() {
        val activity = openPoc("DARFON_SC5001", """"ipAddress":"10.0.0.9","port":"502"""", info = ""","t2msLoad":{
            "current":{"normalUsage":"12.5","reverseUsage":"3.7"},"previous":{"normalUsage":"10","reverseUsage":"1"}}""")
        val card = DevListStand.card<T2MSMViewHolder>(activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)!!, "poc-DARFON_SC5001-load")
        DetailStand.waitFor { card.valueView.text.toString() == "2.5" }
        card.itemView.allViews.first { it is TextView && it.text.toString() == activity.getString(R.string.sold) }.tap()
        DetailStand.waitFor(5_000) { card.valueView.text.toString() == "2.7" }
    }

    /** Signs in owning the PoC device of [model] (its Modbus [setting] fields besides id, brand and model number, [more] JSON fields and [info] fields), and opens it from its card in the device list, once it lists the four child cards. */
    private fun openPoc(model: String, setting: String, more: String = "", info: String = ""): DarfonPOCActivity {
        // One gateway for every test here (the cloud's account keeps it, holding this test's devices): the device list opens on it.
        DetailStand.signInWith("gw-poc", """[{"uuid":"poc-$model","name":"PoC","model":"$model","onlineStatus":1,$more
            "attributes":{"setting":{$setting,"modbusId":"1","brand":"b","modelNumber":"m"}},
            "info":{"battery":{"storedElectricityPercent":"55"}$info}},
            {"uuid":"th-$model","name":"Room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:48"}}]""")
        val activity = DetailStand.fromCard("poc-$model", DarfonPOCActivity::class.java).get()
        DetailStand.waitFor { activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)?.childCount == 4 }
        return activity
    }

    /** Taps the child card named [name] in the PoC list; the detail fragment it opens. */
    private fun openCard(activity: DarfonPOCActivity, name: String): Fragment {
        DetailStand.waitFor { activity.findViewById<RecyclerView>(R.id.accessory_recycler_view)?.childCount == 4 }
        card(activity.findViewById(R.id.accessory_recycler_view)!!, name).itemView.tap()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_fragment_container) as NavHostFragment
        DetailStand.waitFor { host.childFragmentManager.primaryNavigationFragment.let { it != null && it !is DarfonDetailFragment && it.view != null } }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The child card named [name], the list dragged by a finger until it shows whole. */
    private fun card(list: RecyclerView, name: String) = DevListStand.card<ClickableViewHolder>(list,
        (list.adapter as DeviceEntryAdapter).getItems().map { it as DeviceInfo }.first { it.deviceName == name }.deviceUuid)

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
