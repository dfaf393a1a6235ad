package io.mirilin.dalretia.ui.main.device.controlmenu

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.NumberPicker
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.lighting.data.LightingControl
import io.mirilin.dalretia.ui.main.device.controlmenu.pellevio.tv.data.TVControl
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.card
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.viewholder.ActionButtonViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PellevioViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A Pellevio IR controller's appliances (TV, lighting, air conditioner), controlled from their cards. */
@RunWith(RobolectricTestRunner::class)
class PellevioControlTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** The Pellevio TV card's remote button opens the TV remote, whose keys send IR commands. */
    @Test
    fun pellevioTvRemoteSendsTheCommand() {
        val fragment = DevListStand.deviceList(PELLEVIO)
        card<PellevioViewHolder>(fragment, "tv-1").light.tap()
        val sheet = sheetWith(R.id.device_more_scale_plus_button_a1)
        sheet.findViewById<View>(R.id.device_more_scale_plus_button_a1)!!.tap()
        waitFor { device("pv-1", "tv-1")["lastCommands"] != null }
        assertEquals(listOf(TVControl.VOLUME_UP.value.toString()), device("pv-1", "tv-1")["lastCommands"])
        // A key named by its command, down the sheet's keys: the channel up (TvControlClickListener 0).
        SetupStand.tapShown(sheet.findViewById(R.id.device_control_pellevio_tv_channel_up)!!)
        waitFor { device("pv-1", "tv-1")["lastCommands"] == listOf(TVControl.CHANNEL_UP.value.toString()) }
    }

    /** The lighting card's power icon shows once the power key is learned, and sends it without a sheet. */
    @Test
    fun pellevioLightingPowerIconSendsThePowerKey() {
        DevListStand.deviceList(PELLEVIO)
        waitFor { learned("light-1", "183") }
        // The list opened again binds the learned key.
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { card<PellevioViewHolder>(fragment, "light-1").setting.isShown }
        card<PellevioViewHolder>(fragment, "light-1").setting.tap()
        waitFor { device("pv-1", "light-1")["lastCommands"] != null }
        assertEquals(listOf(LightingControl.POWER.value), device("pv-1", "light-1")["lastCommands"])
    }

    /** The lighting sheet of a remote with power, dimming, return and next keys shows next on its second navigation button, which sends it. */
    @Test
    fun pellevioLightingNextKeyShowsAndSends() = lightingButtonSends(R.id.btn_sixth, LightingControl.NEXT.value)

    /** The lighting sheet's first navigation button, shown as return on a remote that learned it, sends return. */
    @Test
    fun pellevioLightingReturnKeySendsReturn() = lightingButtonSends(R.id.btn_fifth, LightingControl.RETURN.value)

    /** Opens the LIGHTING remote's sheet from its card, taps [button] once it shows, and expects [key] sent. */
    private fun lightingButtonSends(button: Int, key: String) {
        val fragment = DevListStand.deviceList(LIGHTING)
        waitFor { learned("light-2", key) }
        card<PellevioViewHolder>(fragment, "light-2").light.tap()
        val view = sheetWith(button).findViewById<View>(button)!!
        waitFor { view.isShown }
        view.tap()
        waitFor { device("pv-2", "light-2")["lastCommands"] != null }
        assertEquals(listOf(key), device("pv-2", "light-2")["lastCommands"])
    }

    /** The air conditioner's remote sends the learned key of the picked temperature. */
    @Test
    fun pellevioAirconSendsTheLearnedKey() {
        val fragment = DevListStand.deviceList(PELLEVIO)
        waitFor { learned("ac-2", "210260000000") }
        card<ActionButtonViewHolder>(fragment, "ac-2").actionButton.tap()
        val sheet = sheetWith(R.id.number_picker)
        val temperature = sheet.findViewById<NumberPicker>(R.id.number_picker)!!
        waitFor { temperature.displayedValues?.toList() == listOf("25", "26") }
        temperature.value = 1
        sheet.findViewById<View>(R.id.complete_button)!!.tap()
        waitFor { device("pv-1", "ac-2")["lastCommands"] != null }
        assertEquals(listOf("210260000000"), device("pv-1", "ac-2")["lastCommands"])
    }

    /** A command the cloud refuses (the appliance is gone from the controller) shows the error with its code. */
    @Test
    fun refusedCommandShowsTheErrorCode() {
        val fragment = DevListStand.deviceList(PELLEVIO)
        card<PellevioViewHolder>(fragment, "tv-1").light.tap()
        val sheet = sheetWith(R.id.device_more_scale_plus_button_a1)
        cloud.addGateway(DevListStand.EMAIL, PELLEVIO.replace(Regex("\"devices\":\\[.*", RegexOption.DOT_MATCHES_ALL), "\"devices\":[]}"))
        sheet.findViewById<View>(R.id.device_more_scale_plus_button_a1)!!.tap()
        waitFor { ShadowDialog.getShownDialogs().any { it != sheet && it.isShowing && texts(it.window!!.decorView).any { "404" in it } } }
    }


    /** The shown sheet holding the view [id] (the start's Play services notice may come up after it). */
    private fun sheetWith(id: Int): android.app.Dialog {
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null && it.window!!.decorView.height > 0 } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The remote's keys the list read from the cloud for [uuid] (FetchDevicesUseCase.fetchDashboardDetails). */
    private fun learned(uuid: String, key: String) = runBlocking { DalretiaDatabase.getInstance().gatewayHolder().hasCommand(uuid, key) }

    @Suppress("UNCHECKED_CAST")
    private fun device(gateway: String, uuid: String) = cloud.devices(gateway).map { it as Map<String, Any?> }.first { it["uuid"] == uuid }

    companion object {
        const val PELLEVIO = """{"uuid":"pv-1","name":"Remote","model":"RATOC_Pellevio-Controller","onlineStatus":1,"devices":[
            {"uuid":"tv-1","name":"Living TV","model":"RATOC_pellevio-Appliance-TV","onlineStatus":1,"attributes":{"brand":"Acme","modelNumber":"T1"}},
            {"uuid":"light-1","name":"Ceiling","model":"RATOC_pellevio-Appliance-Lighting","onlineStatus":1,
             "attributes":{"brand":"Acme","modelNumber":"L1","ecButtons":[{"ecButtonName":"Power","ecButtonId":"183"}]}},
            {"uuid":"ac-2","name":"Study AC","model":"RATOC_pellevio-Appliance-Aircon","onlineStatus":1,
             "attributes":{"brand":"Acme","modelNumber":"A1","ecButtons":[
                {"ecButtonName":"Cool 25","ecButtonId":"210250000000"},{"ecButtonName":"Cool 26","ecButtonId":"210260000000"}]}}]}"""

        /** A second remote whose lighting has learned power on, dimming, return and next. */
        const val LIGHTING = """{"uuid":"pv-2","name":"Hall remote","model":"RATOC_Pellevio-Controller","onlineStatus":1,"devices":[
            {"uuid":"light-2","name":"Hall","model":"RATOC_pellevio-Appliance-Lighting","onlineStatus":1,
             "attributes":{"brand":"Acme","modelNumber":"L2","ecButtons":[{"ecButtonName":"On","ecButtonId":"74"},{"ecButtonName":"Dark","ecButtonId":"77"},
                {"ecButtonName":"Bright","ecButtonId":"76"},{"ecButtonName":"Return","ecButtonId":"9"},{"ecButtonName":"Next","ecButtonId":"28"}]}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
