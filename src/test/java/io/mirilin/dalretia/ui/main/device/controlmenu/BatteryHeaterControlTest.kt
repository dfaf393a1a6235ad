package io.mirilin.dalretia.ui.main.device.controlmenu

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.grid.ClickableViewHolder
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDSelveVioInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.dalleza.NDDallezaPlusDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.NDStgBatteryDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpAControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.battery.omron.NDKpGwbpADashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.floorheater.NDFloorHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantaneousWaterHeaterDashboardInfo
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerControls
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.selrero.NDEVChargerDashboardInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Control menus (battery, EV charger, water heaters, floor heater), opened by a tap on the device card's control button. */
@RunWith(RobolectricTestRunner::class)
class BatteryHeaterControlTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** The KP-GWBP-A card shows its battery's charge; its sheet sends the picked mode, and the next dashboard read shows it. */
    @Test
    fun batteryModeReachesTheNextRead() {
        val fragment = openDeviceTab("gw-35", """{"uuid":"bt-1","name":"Battery","model":"StgBattery-KP-GWBP-A","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"storedElectricityPercent":"80"}}""")
        waitFor { card(fragment, "bt-1").itemView.findViewById<TextView>(R.id.tv_power_percentage).text.toString() == "80" }
        openSheet(fragment, "gw-35", "bt-1", R.id.btn_switch_content_view, R.id.auto_green).findViewById<View>(R.id.auto_green)!!.tap()
        waitFor { "userOperationMode" in cloud.dashboard("bt-1").toString() }
        val info = nextRead<NDKpGwbpADashboardInfo>("gw-35", "bt-1")
        assertEquals(NDKpGwbpAControls.UserOperationMode.AUTO_GREEN, info.info!!.userOperationMode)
    }

    /** The storage battery's card shows its working status; its sheet sends charge (its buttons' listener: row 1 is charge), and the next dashboard read shows it. */
    @Test
    fun storageBatteryChargeReachesTheNextRead() {
        val fragment = openDeviceTab("gw-35s", """{"uuid":"bs-1","name":"Battery","model":"StgBattery","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"storedElectricityPercent":"50","workingOperationStatus":"68"}}""")
        waitFor { card(fragment, "bs-1").itemView.findViewById<TextView>(R.id.tv_work_status_value).text.toString() == "Standby" }
        openSheet(fragment, "gw-35s", "bs-1", R.id.btn_switch_content_view, R.id.btn_charge).findViewById<View>(R.id.btn_charge)!!.tap()
        waitFor { "operationMode" in cloud.dashboard("bs-1").toString() }
        assertEquals(NDStgBatteryControls.WorkingOperationStatus.CHARGING.status, nextRead<NDStgBatteryDashboardInfo>("gw-35s", "bs-1").info!!.operationMode)
    }

    /** The Dalleza battery's sheet sends the picked mode (its buttons' listener), and the next dashboard read shows it. */
    @Test
    fun dallezaModeReachesTheNextRead() {
        val fragment = openDeviceTab("gw-35d", """{"uuid":"bd-1","name":"Battery","model":"StgBattery-Dalleza","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"storedElectricityPercent":"50"}}""")
        openSheet(fragment, "gw-35d", "bd-1", R.id.epower_switch, R.id.btn_auto_green).findViewById<View>(R.id.btn_auto_green)!!.tap()
        waitFor { "userOperationMode" in cloud.dashboard("bd-1").toString() }
        assertEquals(NDDallezaControls.UserOperationMode.AUTO_GREEN, nextRead<NDDallezaDashboardInfo>("gw-35d", "bd-1").info!!.userOperationMode)
    }

    /** The Dalleza Plus sheet's auto-full-green (its third button, the listener's first mode) reaches the next read. */
    @Test
    fun dallezaPlusModeReachesTheNextRead() {
        val fragment = openDeviceTab("gw-35p", """{"uuid":"bp-1","name":"Battery","model":"StgBattery-DallezaPlus","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"storedElectricityPercent":"50"}}""")
        openSheet(fragment, "gw-35p", "bp-1", R.id.btn_action, R.id.btn_auto_full_green).findViewById<View>(R.id.btn_auto_full_green)!!.tap()
        waitFor { "gridConnectedOperationMode" in cloud.dashboard("bp-1").toString() }
        val info = nextRead<NDDallezaPlusDashboardInfo>("gw-35p", "bp-1").info!!
        assertEquals(NDDallezaPlusControls.UserOperationMode.AUTO_FULL_GREEN, info.gridConnectedOperationMode)
    }

    /** The electric water heater's card reads its heater status; its manual-on reaches the next read. */
    @Test
    fun waterHeaterManualOnReachesTheNextRead() {
        val fragment = openDeviceTab("gw-40", """{"uuid":"wh-1","name":"Tank","model":"ElecWaterHeater","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"operationStatus":"48","waterHeaterStatus":"65"}}""")
        waitFor { card(fragment, "wh-1").itemView.findViewById<TextView>(R.id.status_text).text.toString() == "Heating" }
        openSheet(fragment, "gw-40", "wh-1", R.id.char_btn, R.id.menuDorvalinManualOnBtn).findViewById<View>(R.id.menuDorvalinManualOnBtn)!!.tap()
        waitFor { "autoWaterHeatingMode" in cloud.dashboard("wh-1").toString() }
        val tank = nextRead<NDDorvalinDashboardInfo>("gw-40", "wh-1")
        assertEquals(NDDorvalinControls.WaterHeatingMode.ManualOn, tank.info!!.autoWaterHeatingMode)
    }

    /** The instantaneous water heater's card, showing its bath mode, opens the sheet; the mode picked there reaches the next read, and the card opens the sheet again. */
    @Test
    fun instantHeaterSheetOpensAfterABathMode() {
        val fragment = openDeviceTab("gw-40i", """{"uuid":"iw-1","name":"Bath","model":"InstantaneousWaterHeater","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"waterHeaterStatus":"65","bathAutoMode":"66"}}""")
        openSheet(fragment, "gw-40i", "iw-1", R.id.btn_action, R.id.btn_bath_auto_on).findViewById<View>(R.id.btn_bath_auto_on)!!.tap()
        waitFor { "bathAutoMode=65" in cloud.dashboard("iw-1").toString() }
        assertEquals(NDInstantWaterHeaterControl.BathAutoMode.AutoOn, nextRead<NDInstantaneousWaterHeaterDashboardInfo>("gw-40i", "iw-1").info!!.bathAutoMode)
        waitFor { card(fragment, "iw-1").itemView.findViewById<TextView>(R.id.text_mode).text == fragment.getString(R.string.instant_water_heater_bath_mode_on) }
        openSheet(fragment, "gw-40i", "iw-1", R.id.btn_action, R.id.btn_bath_auto_off)
    }

    /** The floor heater in temperature mode with auto on sends 65, which the next read shows. */
    @Test
    fun floorHeaterAutoReachesTheNextRead() {
        val fragment = openDeviceTab("gw-41", """{"uuid":"fh-1","name":"Floor","model":"FloorHeater","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"},
            "info":{"operationStatus":"48","temperatureSetting1":"22"}}""")
        val sheet = openSheet(fragment, "gw-41", "fh-1", R.id.btn_toggle, R.id.btn_auto)
        sheet.findViewById<View>(R.id.btn_auto)!!.tap()
        sheet.findViewById<View>(R.id.btn_apply)!!.tap()
        waitFor { cloud.dashboard("fh-1").toString().contains("65") }
        assertEquals("65", nextRead<NDFloorHeaterDashboardInfo>("gw-41", "fh-1").info!!.temperatureSetting1)
    }

    /** The EV charger's sheet sends charge, and the next dashboard read shows the charger charging. */
    @Test
    fun chargerChargeReachesTheNextRead() {
        val fragment = openDeviceTab("gw-39", """{"uuid":"ev-1","name":"Charger","model":"SelreRo","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m"}}""")
        openSheet(fragment, "gw-39", "ev-1", R.id.btnAction, R.id.btn_charge).findViewById<View>(R.id.btn_charge)!!.tap()
        val charger = nextRead<NDEVChargerDashboardInfo>("gw-39", "ev-1")
        assertEquals(NDEVChargerControls.OperationMode.CHARGING, charger.info!!.operationMode)
    }

    /** Signs in with one gateway holding [devices] (NDAccessory JSON) and a thermometer, and opens the DEVICE tab. */
    private fun openDeviceTab(gateway: String, vararg devices: String): DeviceEntryFragment {
        DevListStand.signInWith("""{"uuid":"$gateway","name":"Home","model":"Cube","onlineStatus":1,"devices":[${devices.joinToString()},${DetailStand.NEIGHBOUR}]}""")
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        DevListStand.showGateway(fragment, gateway)
        return fragment
    }

    /** A tap on the card's control [button], once the card shows the device's dashboard; the sheet that shows, holding the view [holding]. */
    private fun openSheet(fragment: DeviceEntryFragment, gateway: String, uuid: String, button: Int, holding: Int): Dialog {
        val before = ShadowDialog.getLatestDialog()
        if (cloud.dashboard(uuid) != null) waitFor { (card(fragment, uuid).item as DeviceInfo).getLatestDashboardInfo<NDSelveVioInfo<*>>() != null }
        waitFor { card(fragment, uuid).itemView.findViewById<View>(button).isEnabled } // a card's button works while the device shows on
        card(fragment, uuid).itemView.findViewById<View>(button).tap()
        // Found by the view it holds: the start's Play services notice may come up after it.
        val sheet = { ShadowDialog.getShownDialogs().lastOrNull { it != before && it.isShowing && it.findViewById<View>(holding) != null && it.window!!.decorView.height > 0 } }
        waitFor { sheet() != null }
        return sheet()!!
    }

    private fun card(fragment: DeviceEntryFragment, uuid: String) = DevListStand.card<ClickableViewHolder>(fragment, uuid)

    private fun device(gateway: String, uuid: String): DeviceInfo = runBlocking { HemsDeviceRepository.instance!!.dbDao.getAccessoryInfo(gateway, uuid)!! }

    /** Waits for the control to reach the stand-in, then reads the dashboards again as the device list does. */
    private fun <T : NDSelveVioInfo<*>> nextRead(gateway: String, uuid: String): T {
        waitFor { cloud.dashboard(uuid) != null }
        runBlocking { HemsDeviceRepository.instance!!.fetchDashboardDetails() }
        return device(gateway, uuid).getLatestDashboardInfo<T>()!!
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
