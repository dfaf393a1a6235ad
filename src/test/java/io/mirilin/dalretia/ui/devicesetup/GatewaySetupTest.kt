package io.mirilin.dalretia.ui.devicesetup

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ble.GatewayBleStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner

/** A Cube gateway onboarded over BLE (scan, association, the gateway's Wi-Fi list and setting, its name, done). */
@RunWith(RobolectricTestRunner::class)
// By name: cubeOnboardedOverBle leaves gw-new (onlineStatus 0) on the account, whose gateway list then fails for a later test.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class GatewaySetupTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun cubeOnboardedOverBle() {
        val cube = GatewayBleStandIn("0C:1D:2E:3F:40:51", "CUBE-7A1", SERIAL, 0, BleGatewayInfo.secretKey, BleGatewayInfo.IV)
            .network("home-net", "wifi-pass").network("cafe", null)
        SetupStand.phoneReady()
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.CUBE)
        waitFor { activity.screen() is ScanDeviceFragment }
        SetupStand.advertise(cube)
        // The found gateway's sheet; Next associates it with the account (its serial is the profile id).
        waitFor { SetupStand.dialogWith(R.id.bt_primary_button_normal) != null }
        val found = SetupStand.dialogWith(R.id.bt_primary_button_normal)!!
        found.findViewById<View>(R.id.bt_primary_button_normal).tap()
        waitFor { activity.screen() is WiFiSettingBleFragment }
        // The found gateway's sheet is gone.
        waitFor { !found.isShowing }
        assertTrue((SetupStand.cloud.gateways(SetupStand.EMAIL) as Map<*, *>)["gateways"].toString().contains(SERIAL))
        // The networks the gateway sees, read over GATT (GET_WIFI_LIST).
        val list = (activity.screen() as WiFiSettingBleFragment).binding.contentView as RecyclerView
        waitFor { list.adapter!!.itemCount == 2 }
        // An open network is sent at once (SET_WIFI, keyed with the gateway's advertised id) and the gateway joins it;
        // the setup goes on to the gateway's location.
        SetupStand.tapRow(list, 1)
        waitFor { cube.joinedSsid == "cafe" }
        waitFor(90_000) { activity.screen() is SetLocationFragment }
        // The gateway's record keeps the network it joined (PUT v1/gateways/{uuid}).
        assertEquals("cafe", SetupStand.cloud.gatewayRecord("gw-new")["wifiSsid"])
        // Location skipped; the gateway's name, then the finish screen.
        tapShown(activity.findViewById<View>(R.id.skip_btn))
        waitFor { activity.screen() is DeviceSetupNameFragment }
        val name = activity.screen() as DeviceSetupNameFragment
        assertEquals("gw-new", name.navArgsLazy.value.uuid)
        // Next waits for a name from the start.
        waitFor { !name.binding.nextButton.isEnabled }
        (name.binding.nameInput as TextInput).editText.setText("Hall gateway")
        waitFor { name.binding.nextButton.isEnabled }
        tapShown(name.binding.nextButton)
        // The typed name reaches the gateway's record (PUT v1/gateways/{uuid}); on the answer, the finish screen.
        waitFor { activity.screen() is DeviceSetupFinishFragment }
        assertEquals("Hall gateway", SetupStand.cloud.gatewayRecord("gw-new")["name"])
        // Done leaves the setup for the device list.
        tapShown(activity.findViewById<View>(R.id.caption))
        waitFor { activity.screen() is DeviceEntryFragment }
    }

    /** The account's own Cube set up again, refusing the MTU exchange: the Wi-Fi list's GATT session ends in the failure dialog, not an endless spinner. */
    @Test
    fun cubeMtuRefusedShowsFailure() {
        val cube = GatewayBleStandIn("0C:1D:2E:3F:40:52", "CUBE-7A2", HOME_SERIAL, 0, BleGatewayInfo.secretKey, BleGatewayInfo.IV)
            .network("home-net", "wifi-pass").apply { mtuRefused = true }
        SetupStand.phoneReady()
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.CUBE)
        waitFor { activity.screen() is ScanDeviceFragment }
        SetupStand.advertise(cube)
        waitFor { SetupStand.dialogWith(R.id.bt_primary_button_normal) != null }
        SetupStand.dialogWith(R.id.bt_primary_button_normal)!!.findViewById<View>(R.id.bt_primary_button_normal).tap()
        waitFor { activity.screen() is WiFiSettingBleFragment }
        // The Wi-Fi list's session ends with the gateway's GATT failure, shown to the user.
        waitFor {
            SetupStand.dialogWith(R.id.arch_component_dialog_title)?.findViewById<TextView>(R.id.arch_component_dialog_title)
                ?.text?.toString() == activity.getString(R.string.nd_ble_config_failure_title)
        }
    }

    companion object {
        const val SERIAL = "CJ00A1B2C3D4E5F6"
        const val HOME_SERIAL = "CJ00A1B2C3D4E5F7"

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","profileId":"$HOME_SERIAL","devices":[]}""")
            SetupStand.cloud.addGateway(null, """{"uuid":"gw-new","name":"","model":"Cube","profileId":"$SERIAL","onlineStatus":0,"devices":[]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
