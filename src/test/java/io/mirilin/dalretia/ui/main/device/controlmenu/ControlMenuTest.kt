package io.mirilin.dalretia.ui.main.device.controlmenu

import android.view.View
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ActionButtonViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PellevioViewHolder
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data.LightingControl
import android.widget.NumberPicker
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
        val fragment = openDeviceTab()
        openSheet(fragment, "ac-1")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_mode_next)!!.performClick()
        sheet.findViewById<View>(R.id.btn_send)!!.performClick()
        waitFor { cloud.dashboard("ac-1") != null }
        // The mode after "next" (0x41), the picker's start temperature, the eco switch off (0x41).
        assertEquals("{operationMode=65, powerSavingOperation=65, temperatureSetting=26}", cloud.dashboard("ac-1").toString())
    }

    /** J34: the Pellevio TV card's remote button opens the TV remote, whose keys send IR commands. */
    @Test
    fun pellevioTvRemoteSendsTheCommand() {
        val fragment = openDeviceTab(PELLEVIO)
        card<PellevioViewHolder>(fragment, "tv-1").light.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.device_more_scale_plus_button_a1)!!.performClick()
        waitFor { device("pv-1", "tv-1")["lastCommands"] != null }
        assertEquals(listOf(TVControl.VOLUME_UP.value.toString()), device("pv-1", "tv-1")["lastCommands"])
    }

    /** J34: the lighting card's power icon shows once the power key is learned, and sends it without a sheet. */
    @Test
    fun pellevioLightingPowerIconSendsThePowerKey() {
        openDeviceTab(PELLEVIO)
        waitFor { learned("light-1", "183") }
        // The list opened again binds the learned key.
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { card<PellevioViewHolder>(fragment, "light-1").setting.isShown }
        card<PellevioViewHolder>(fragment, "light-1").setting.performClick()
        waitFor { device("pv-1", "light-1")["lastCommands"] != null }
        assertEquals(listOf(LightingControl.POWER.value), device("pv-1", "light-1")["lastCommands"])
    }

    /** J34: the air conditioner's remote sends the learned key of the picked temperature. */
    @Test
    fun pellevioAirconSendsTheLearnedKey() {
        val fragment = openDeviceTab(PELLEVIO)
        waitFor { learned("ac-2", "210260000000") }
        card<ActionButtonViewHolder>(fragment, "ac-2").actionButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        val temperature = sheet.findViewById<NumberPicker>(R.id.number_picker)!!
        waitFor { temperature.displayedValues?.toList() == listOf("25", "26") }
        temperature.value = 1
        sheet.findViewById<View>(R.id.complete_button)!!.performClick()
        waitFor { device("pv-1", "ac-2")["lastCommands"] != null }
        assertEquals(listOf("210260000000"), device("pv-1", "ac-2")["lastCommands"])
    }

    private fun openDeviceTab(gateway: String = GATEWAY): DeviceEntryFragment {
        DevListStand.signInWith(gateway)
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { fragment.accessoryRecyclerView.childCount > 0 }
        return fragment
    }

    private inline fun <reified H> card(fragment: DeviceEntryFragment, uuid: String): H {
        val cards = fragment.accessoryRecyclerView
        waitFor { (0 until cards.childCount).any { (cards.getChildViewHolder(cards.getChildAt(it)) as ClickableViewHolder).item.let { d -> d is DeviceInfo && d.deviceUuid == uuid } } }
        return (0 until cards.childCount).map { cards.getChildViewHolder(cards.getChildAt(it)) }
            .first { ((it as ClickableViewHolder).item as DeviceInfo).deviceUuid == uuid } as H
    }

    /** The remote's keys the list read from the cloud for [uuid] (FetchDevicesUseCase.fetchDashboardDetails). */
    private fun learned(uuid: String, key: String) = runBlocking { DalretiaDatabase.getInstance().gatewayHolder().hasCommand(uuid, key) }

    @Suppress("UNCHECKED_CAST")
    private fun device(gateway: String, uuid: String) = cloud.devices(gateway).map { it as Map<String, Any?> }.first { it["uuid"] == uuid }

    /** What the card's control view does on a click (DeviceEntryClickListener's control branch). */
    private fun openSheet(fragment: DeviceEntryFragment, uuid: String) {
        val device = runBlocking { HemsDeviceRepository.instance!!.dbDao.getAccessoryInfo("gw-1", uuid)!! }
        dispatchControlClickAction(fragment, fragment.accessoryRecyclerView.getChildAt(0), device)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"ac-1","name":"Bedroom AC","model":"AirCon","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"}}]}"""

        const val PELLEVIO = """{"uuid":"pv-1","name":"Remote","model":"RATOC_Pellevio-Controller","onlineStatus":1,"devices":[
            {"uuid":"tv-1","name":"Living TV","model":"RATOC_pellevio-Appliance-TV","onlineStatus":1,"attributes":{"brand":"Acme","modelNumber":"T1"}},
            {"uuid":"light-1","name":"Ceiling","model":"RATOC_pellevio-Appliance-Lighting","onlineStatus":1,
             "attributes":{"brand":"Acme","modelNumber":"L1","ecButtons":[{"ecButtonName":"Power","ecButtonId":"183"}]}},
            {"uuid":"ac-2","name":"Study AC","model":"RATOC_pellevio-Appliance-Aircon","onlineStatus":1,
             "attributes":{"brand":"Acme","modelNumber":"A1","ecButtons":[
                {"ecButtonName":"Cool 25","ecButtonId":"210250000000"},{"ecButtonName":"Cool 26","ecButtonId":"210260000000"}]}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
