package io.mirilin.dalretia.ui.main.device.controlmenu

import io.mirilin.dalretia.runLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.devicesettings.beepsetting.BeepSettingActivity
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupFinishFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.ACSetupGuideFragment
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.card
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.viewholder.AirConViewHolder
import io.mirilin.dalretia.ui.main.device.entry.viewholder.BeepViewHolder
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.aircon.NDAirConDashboardInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The air conditioner and beep control menus, opened by a tap on the device card's control. */
@RunWith(RobolectricTestRunner::class)
class ControlMenuTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** The air conditioner's sheet sends the picked operation mode through the control service. */
    @Test
    fun airConditionerSheetSendsTheMode() {
        val fragment = DevListStand.deviceList(GATEWAY.replace("\"Acme\"}", "\"Acme\"},\"info\":{\"operationStatus\":\"48\"}"))
        waitFor { card<AirConViewHolder>(fragment, "ac-1").powerBtn.isEnabled } // the card's button works while the unit shows on
        card<AirConViewHolder>(fragment, "ac-1").powerBtn.tap()
        val sheet = sheetWith(R.id.btn_mode_next)
        sheet.findViewById<View>(R.id.btn_mode_next)!!.tap()
        sheet.findViewById<View>(R.id.btn_send)!!.tap()
        waitFor { "operationMode" in cloud.dashboard("ac-1").toString() }
        // The mode after the unit's (none shown: cooling) is heating (0x43), the picker's start temperature, the eco switch as the unit shows it, off (0x42).
        assertEquals("{operationStatus=48, operationMode=67, powerSavingOperation=66, temperatureSetting=26}", cloud.dashboard("ac-1").toString())
    }

    /** The air conditioner's sheet sends the eco switch as the user turned it, not as the unit showed it. */
    @Test
    fun airConditionerSheetSendsTheEcoSwitch() {
        val fragment = DevListStand.deviceList(GATEWAY.replace("ac-1", "ac-3").replace("\"Acme\"}", "\"Acme\"},\"info\":{\"operationStatus\":\"48\"}"))
        waitFor { card<AirConViewHolder>(fragment, "ac-3").powerBtn.isEnabled }
        card<AirConViewHolder>(fragment, "ac-3").powerBtn.tap()
        val sheet = sheetWith(R.id.btn_eco_mode_switch)
        sheet.findViewById<View>(R.id.btn_eco_mode_switch)!!.tap() // the unit shows normal: the switch turned on
        sheet.findViewById<View>(R.id.btn_send)!!.tap()
        waitFor { "powerSavingOperation" in cloud.dashboard("ac-3").toString() }
        assertEquals("65", (cloud.dashboard("ac-3") as Map<*, *>)["powerSavingOperation"].toString()) // saving (0x41)
    }

    /** The card's power icon of a unit shown on sends off. */
    @Test
    fun powerIconOfAUnitShownOnSendsOff() {
        val fragment = DevListStand.deviceList(GATEWAY.replace("ac-1", "ac-2").replace("\"Acme\"}", "\"Acme\"},\"info\":{\"operationStatus\":\"48\"}"))
        waitFor { (card<AirConViewHolder>(fragment, "ac-2").item as AccessoryInfo).getLatestDashboardInfo<NDAirConDashboardInfo>() != null }
        runLooper() // the list's pending rebinds, before the tap
        val card = card<AirConViewHolder>(fragment, "ac-2")
        assertEquals(true, card.ring.enabled)
        card.itemView.findViewById<View>(R.id.icon_power).tap()
        waitFor { cloud.dashboard("ac-2").toString() != "{operationStatus=48}" }
        assertEquals("{operationStatus=49}", cloud.dashboard("ac-2").toString())
    }

    /** The beep card's button opens its IR remote, whose Send sends the shown mode, temperature and air flow. */
    @Test
    fun beepRemoteSendsTheAirConditionerSetting() {
        val fragment = DevListStand.deviceList(BEEP)
        waitFor { card<BeepViewHolder>(fragment, "beep-1").toggleButton.isEnabled } // the card's button works while the beep shows on
        card<BeepViewHolder>(fragment, "beep-1").toggleButton.tap()
        val sheet = sheetWith(R.id.menuEvbeNiaModeLabel)
        val mode = sheet.findViewById<TextView>(R.id.menuEvbeNiaModeLabel)!!
        waitFor { mode.text.isNotEmpty() } // the menu's live data, posted from the card's device
        sheet.findViewById<View>(R.id.menuEvbeNiaModeNextBtn)!!.tap()
        runLooper() // the picked mode is posted too
        assertEquals("Heating", mode.text.toString()) // the label named after the mode's code (67), not the fallback
        sheet.findViewById<View>(R.id.menuEvbeNiaSendBtn)!!.tap()
        waitFor { "operationMode" in cloud.dashboard("beep-1").toString() }
        // Power on, the mode after AC (heating, 05), the default 25 degrees, air flow level 2 (03).
        assertEquals("{operationStatus=01, operationMode=05, temperatureSetting=25, airFlow=03}", cloud.dashboard("beep-1").toString())
    }

    /**
     * A beep with no air conditioner set up shows the setup overlay, whose AC setup (both checks, the
     * guide, a brand of two, a model of two, the confirm) stores the picked air conditioner on the beep.
     */
    @Test
    fun beepSetupOverlaySetsUpTheAirConditioner() {
        cloud.addBrand("aircon", """{"id":"7","name":"Acme"}""", """{"models":[{"id":"m1","name":"AC-1"},{"id":"m2","name":"AC-2"}]}""")
        cloud.addBrand("aircon", """{"id":"8","name":"Brisk"}""", """{"models":[]}""")
        val fragment = DevListStand.deviceList(BEEP.replace(",\"airconBrand\":\"7\"", ""))
        val overlay = card<BeepViewHolder>(fragment, "beep-1").overlay
        waitFor { overlay.isShown }
        overlay.tap()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(BeepSettingActivity::class.java.name, started.component!!.className)
        val host = Robolectric.buildActivity(BeepSettingActivity::class.java, started).setup().get()
            .supportFragmentManager.findFragmentById(R.id.host_container)!!
        fun <V : View> onScreen(id: Int): V {
            waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(id) != null }
            return host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(id)
        }
        fun rows(id: Int, count: Int) = onScreen<RecyclerView>(id).also { waitFor { it.childCount == count } }
        val next = onScreen<View>(R.id.action_button)
        val checks = rows(R.id.content, 2)
        val enabled = (0..1).map { checks.getChildAt(it).findViewById<View>(R.id.checkBox).tap(); next.isEnabled }
        assertEquals(listOf(false, true), enabled) // Next waits for both checks
        next.tap()
        waitFor { host.childFragmentManager.primaryNavigationFragment is ACSetupGuideFragment } // the guide shown, not the checks' screen leaving
        runLooper(500) // the guide's scroll settles, as a user looks at it
        onScreen<View>(R.id.next_button).tap()
        rows(R.id.list, 2).getChildAt(0).tap() // Acme
        onScreen<View>(R.id.primary_button).tap()
        rows(R.id.recyclerView, 2).getChildAt(1).tap() // its second model
        onScreen<View>(R.id.caption).tap()
        val confirm = { ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { findByText(it.window!!.decorView, fragment.getString(R.string.dialog_listener_041009)) } }
        waitFor { confirm() != null }
        confirm()!!.tap() // the confirm saves
        fun beep() = cloud.devices("gw-1").map { it as Map<*, *> }.single()["attributes"] as Map<*, *>
        waitFor { beep()["airconModel"] != null }
        assertEquals(listOf("7", "m2", "Acme (AC-2)"), listOf(beep()["airconBrand"], beep()["airconModel"], beep()["airconInfo"]))
        waitFor { host.childFragmentManager.primaryNavigationFragment is ACSetupFinishFragment }
        host.requireActivity().onBackPressedDispatcher.onBackPressed() // Back on the finish screen closes the setup
        assertTrue(host.requireActivity().isFinishing)
    }

    /** The shown sheet holding the view [id] (the start's Play services notice may come up after it). */
    private fun sheetWith(id: Int): android.app.Dialog {
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null && it.window!!.decorView.height > 0 } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun findByText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findByText(v.getChildAt(it), text) }
        else -> null
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"ac-1","name":"Bedroom AC","model":"AirCon","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"}},
            {"uuid":"th-1","name":"Hall","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:32"}}]}"""
        const val BEEP = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"beep-1","name":"Living beep","model":"Beep","onlineStatus":1,"attributes":{"macAddress":"00:11:22:33:44:55","airconBrand":"7"},"info":{"operationStatus":"01"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
