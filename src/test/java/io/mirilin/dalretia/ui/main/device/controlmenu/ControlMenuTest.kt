package io.mirilin.dalretia.ui.main.device.controlmenu

import android.view.View
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.dispatchControlClickAction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Issue 13's control menus, opened from a device card's control as the device list dispatches it. */
@RunWith(RobolectricTestRunner::class)
class ControlMenuTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** J32: the air conditioner's sheet sends the picked operation mode through the control service. */
    @Test
    fun airConditionerSheetSendsTheMode() {
        val fragment = DevListStand.deviceList(GATEWAY)
        openSheet(fragment, "ac-1")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_mode_next)!!.performClick()
        sheet.findViewById<View>(R.id.btn_send)!!.performClick()
        waitFor { cloud.dashboard("ac-1") != null }
        // The mode after "next" (0x41), the picker's start temperature, the eco switch off (0x41).
        assertEquals("{operationMode=65, powerSavingOperation=65, temperatureSetting=26}", cloud.dashboard("ac-1").toString())
    }

    /** What the card's control view does on a click (DeviceEntryClickListener's control branch). */
    private fun openSheet(fragment: DeviceEntryFragment, uuid: String) {
        val device = runBlocking { HemsDeviceRepository.instance!!.dbDao.getAccessoryInfo("gw-1", uuid)!! }
        dispatchControlClickAction(fragment, fragment.accessoryRecyclerView.getChildAt(0), device)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"ac-1","name":"Bedroom AC","model":"AirCon","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
