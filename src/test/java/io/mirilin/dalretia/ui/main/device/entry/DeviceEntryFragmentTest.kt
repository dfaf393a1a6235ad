package io.mirilin.dalretia.ui.main.device.entry

import io.mirilin.dalretia.R
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.deviceEntry
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.dalretia.ui.main.device.entry.viewholder.PWDBoardViewHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The DEVICE tab of MainActivity with a signed-in account: the gateway pager and the cards
 * of the shown gateway's accessories, read from the cloud through the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEntryFragmentTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun deviceTabShowsTheGatewayAndItsAccessoryCards() {
        DevListStand.signInWith(GATEWAY)
        val activity = DevListStand.openDeviceTab().get()
        val fragment = deviceEntry(activity)
        val pager = fragment.binding.vpDeviceEntryWrapper
        waitFor { gateways(pager) == listOf("Home") }
        val cards = fragment.accessoryRecyclerView
        waitFor { texts(cards).contains("Living room") }

        // Live status: the cloud sees the gateway go offline and tells the app on the websocket.
        waitFor { cloud.webSocket().appConnections() > 0 }
        cloud.setGatewayOnline("gw-1", false)
        waitFor { texts(pager).contains(activity.getString(R.string.gateway_text_2)) }

        // Pull to refresh: a finger pulls the card list down, and the refresh reads a gateway added since.
        cloud.addGateway(DevListStand.EMAIL, """{"uuid":"gw-2","name":"Shed","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"thermo-2","name":"Shed room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:02"}}]}""")
        val refresh = fragment.binding.srlDeviceEntry
        cards.drag(cards.width / 2f, 10f, 0f, cards.height * 0.8f)
        assertTrue(refresh.isRefreshing)
        // Robolectric draws no frames, so the spinner's View.onAnimationEnd, which the last frame of its move
        // calls and which tells the listener, comes by hand (robolectric/robolectric#5375).
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(refresh.children.first { it is ImageView })
        waitFor { gateways(pager) == listOf("Home", "Shed") && !refresh.isRefreshing }
        // The pager's dots show, one a gateway, on the page shown before any swipe.
        waitFor { fragment.binding.loopIndicator.let { it.isShown && it.dotPositions.size == 2 } }

        // A swipe (a finger on the pager) to a gateway's page lists that gateway's accessories.
        DevListStand.showGateway(fragment, "gw-2")
        waitFor { "Shed room" in texts(cards) && "Living room" !in texts(cards) }
        DevListStand.showGateway(fragment, "gw-1")
        waitFor { "Living room" in texts(cards) && "Shed room" !in texts(cards) }
    }

    /** Models whose card case stands at another position (CARD_CASES) each get their own card, bound with their readings. */
    @Test
    fun eachModelShowsItsOwnCard() {
        val cards = mapOf(
            "FloorHeater" to "FloorHeaterViewHolder" to ""","info":{"operationStatus":"48","temperatureSetting1":"22"}""",
            "InstantaneousWaterHeater" to "InstantWaterHeaterViewHolder" to "",
            "HVSM" to "HvSmartMeterViewHolder" to "",
            "KippZonen_RT1" to "IrradianceViewHolder" to ""","info":{"irradiance":"800","temperature":"25.5"}""",
            "PWDBoard" to "PWDBoardViewHolder" to ""","info":{"current":{"normalUsage":"12","reverseUsage":"3"},"previous":{"normalUsage":"10","reverseUsage":"1"}}""",
            "Ratoc_RS-BTTHM1" to "ThermoHygroViewHolder" to "",
            "StgBattery-KP-GWBP-A" to "BatteryKpGwbpAViewHolder" to "",
            "Pixi-HT" to "ThermoViewHolder" to ""","info":{"temperature":"21.5","humidity":"40","battery":"80"}""",
            "TaipowerMeter" to "PWDBoardViewHolder" to ""","info":{"current":{"normalUsage":"12","reverseUsage":"3"},"previous":{"normalUsage":"10","reverseUsage":"1"}}""",
            "Moritec_MEVS" to "EmptyViewHolder" to ""","info":{"instantChargingCurrent":"16"}""",
            // Cards that drew with their readings: the solar panels' texts, the water heater's ring layout.
            "SolarPW" to "SolarPowerViewHolder" to ""","info":{"instanceElectricity":"1200","generatedElectricityDiff":"3.5"}""",
            "ElecWaterHeater" to "DorvalinViewHolder" to ""","info":{"operationStatus":"48","waterTemperature":"45"}""",
        )
        val devices = cards.entries.joinToString { (card, info) ->
            """{"uuid":"${card.first}","name":"${card.first}","model":"${card.first}","onlineStatus":1,"attributes":$ATTRS$info}"""
        }
        val fragment = DevListStand.deviceList("""{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[$devices]}""")
        for ((model, holder) in cards.keys) assertEquals(model, holder, DevListStand.card<Any>(fragment, model).javaClass.simpleName)
        waitFor { DevListStand.texts(DevListStand.card<ClickableViewHolder>(fragment, "ElecWaterHeater").itemView).any { "45" in it } }
    }

    /** A finger on the PWD board card's tab that reads "sold" shows the sold difference (reverse usage); the card opens on used. */
    @Test
    fun pwdBoardCardsSoldTabShowsTheSoldDifference() {
        val fragment = DevListStand.deviceList("""{"uuid":"gw-pwd","name":"Home","model":"Cube","onlineStatus":1,"devices":[{"uuid":"pwd-1","name":"Board",
            "model":"PWDBoard","onlineStatus":1,"attributes":$ATTRS,"info":{"current":{"normalUsage":"12.5","reverseUsage":"3.7"},"previous":{"normalUsage":"10","reverseUsage":"1"}}}]}""")
        val card = DevListStand.card<PWDBoardViewHolder>(fragment, "pwd-1")
        waitFor { card.summaryText.text.toString() == "2.5" }
        card.itemView.allViews.first { it is TextView && it.text.toString() == fragment.getString(R.string.sold) }.tap()
        waitFor(5_000) { card.summaryText.text.toString() == "2.7" }
    }

    private fun gateways(pager: ViewPager2) = (pager.adapter as GatewayAdapter).items.map { (it as GatewayInfo).name }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"thermo-1","name":"Living room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:01"}}]}"""

        /** What each remapped model's attributes need (ECN, BLE, Modbus RTU, Taipower meter), in one object. */
        const val ATTRS = """{"instanceCode":"1","meterId":"m1","manufacturerName":"m","macAddress":"AA:BB:CC:DD:EE:03",
            "setting":{"serialPort":"COM1","baudRate":"9600","terminalSettings":"8N1","modbusId":"1","brand":"b","modelNumber":"m"}}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
