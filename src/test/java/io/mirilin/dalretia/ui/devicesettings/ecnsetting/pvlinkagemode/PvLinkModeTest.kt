package io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode

import android.app.Application
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuViewModel
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The inverter card menu's PV linkage mode, opened and changed as the app does. */
@RunWith(RobolectricTestRunner::class)
class PvLinkModeTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** The menu opens the PV linkage screen on the device's current mode; a picked mode shows on the row and, saved, is what the cloud's next read shows. */
    @Test
    fun inverterMenuChangesPvLinkageMode() {
        val settings = openPvLinkage(GATEWAY, "hw-1")
        val screen = (settings.supportFragmentManager.findFragmentById(R.id.host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PvLinkModeFragment
        // The mode the heater reports (65, off) is what the screen opens on.
        waitFor { screen.pvLinkageModeItem.primaryTextValue == settings.getString(R.string.pv_link_mode_item_3) }

        screen.pvLinkageModeItem.tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<NumberPicker>(R.id.control_hem_or_island_app_mode) != null }
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<NumberPicker>(R.id.control_hem_or_island_app_mode).value = 1
        sheet.findViewById<TextView>(R.id.done_button).tap()
        waitFor { !sheet.isShowing } // Done closes the sheet
        // The row shows the picked mode (66, household), not the one the screen opened on.
        assertEquals(settings.getString(R.string.pv_link_mode_item_2), screen.pvLinkageModeItem.primaryTextValue)
        waitFor { settings.findViewById<View>(R.id.action_save) != null }
        settings.findViewById<View>(R.id.action_save).tap()
        waitFor { DevListStand.cloud.dashboard("hw-1") != mapOf("pvGenerationMode" to "65") }
        assertEquals(mapOf("pvGenerationMode" to "66"), DevListStand.cloud.dashboard("hw-1"))
    }

    /** Save tapped on a heater that reports no mode, before any is picked: the app shows error 900 and stays up. */
    @Test
    fun saveWithNoModeShowsError() {
        val settings = openPvLinkage(NO_MODE, "hw-2")
        waitFor { settings.findViewById<View>(R.id.action_save) != null }
        settings.findViewById<View>(R.id.action_save).tap()
        val error = String.format(settings.getString(R.string.general_error_else), "900")
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && DevListStand.texts(it.window!!.decorView).contains(error) } }
    }

    private fun openPvLinkage(gateway: String, uuid: String): DeviceSettingsActivity {
        val list = DevListStand.deviceList(gateway)
        DevListStand.card<RecyclerView.ViewHolder>(list, uuid).itemView.findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The app lists no POWER_INVERTER (no accessory type parses one: a cloud list holding one
        // fails whole; and the card adapter has no card for it), so its menu's PV linkage item is
        // chosen on the open card menu of the heater whose hybrid-water-heater dashboard and
        // control the PV linkage screen reads and sends.
        ViewModelProvider(list)[SettingMenuViewModel::class.java].handleClicked(SettingMenuItem.ACTION_PV_LINKAGE_MODE)
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(DeviceSettingsActivity::class.java, app.nextStartedActivity).setup().get()
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"EDGE 1-Wi-Fi","onlineStatus":1,"devices":[
            {"uuid":"hw-1","name":"Heater","model":"HybridWaterHeater","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"},
             "info":{"pvGenerationMode":"65"}}]}"""

        const val NO_MODE = """{"uuid":"gw-2","name":"Flat","model":"EDGE 1-Wi-Fi","onlineStatus":1,"devices":[
            {"uuid":"hw-2","name":"Heater","model":"HybridWaterHeater","onlineStatus":1,"attributes":{"instanceCode":"02","manufacturerName":"Acme"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
