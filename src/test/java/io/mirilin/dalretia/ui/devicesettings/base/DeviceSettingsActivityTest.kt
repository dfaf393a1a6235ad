package io.mirilin.dalretia.ui.devicesettings.base

import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import cloud.CloudStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.BatteryKpGwbpAAttrs
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The card menu's general settings, its start screen chosen by the device model. */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingsActivityTest {

    @After
    fun tearDown() = SignedInCloud.reset()

    /** Opens the settings from the card menu in the device list (the gateway's own card for the gateway). */
    private fun open(uuid: String, model: NDDeviceModel) = DetailStand.openSettings(uuid, "gw-1", model)

    private fun DeviceSettingsActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun modelPicksTheScreenAndSaveRenames() {
        SignedInCloud.signIn()
        renameWithSave("mo-1", NDDeviceModel.MOTION, "Hall", "Porch")

        val gateway = open("gw-1", NDDeviceModel.CUBE)
        assertEquals("GatewaySettingsFragment", gateway.screen().javaClass.simpleName)
        waitFor { gateway.findViewById<TextInput>(R.id.device_name_text_input)!!.editText.text.toString().takeIf { it == "Home" } }
    }

    /** The KP-GWBP-A battery's general settings keep Save off for an empty name and save the reversed chart to the device. */
    @Test
    fun kpGwbpAChartReversedIsSaved() {
        SignedInCloud.signIn()
        val battery = open("bt-1", NDDeviceModel.STG_BATTERY_KP_GWBP_A)
        val name = battery.findViewById<TextInput>(R.id.input_device_name)!!.editText
        waitFor { name.text.toString().takeIf { it == "Battery" } }
        val save = { battery.findViewById<View>(R.id.action_save) }
        name.setText("")
        waitFor { (save()?.isEnabled == false).takeIf { it } } // Save off for an empty name
        name.setText("Battery")
        battery.findViewById<SwitchWithBusyItemCellView>(R.id.item_chart_reversed)!!.switchButton.tap()
        waitFor { save()?.takeIf { it.isEnabled } }.tap()
        val devices = NDDalretia.getInstance().handler.deviceService
        waitFor {
            (runBlocking { devices.getAccessory("bt-1").body }?.attributes as? BatteryKpGwbpAAttrs)
                ?.takeIf { it.isChartReverse == BatteryKpGwbpAAttrs.ChartDisplay.RESERVED }
        }
        cachedUnderGateway(battery, "bt-1", "Battery")
    }

    /** The Taipower meter's general settings save a new name with SAVE. */
    @Test
    fun taipowerMeterNameIsSaved() {
        SignedInCloud.signIn()
        renameWithSave("tp-1", NDDeviceModel.TAIPOWER_METER, "Meter", "Utility")
    }

    /** The camera's and the smart meter's general settings save a new name, which the device cached under its gateway takes. */
    @Test
    fun cameraAndSmartMeterNamesReachTheCachedDevice() {
        SignedInCloud.signIn()
        cachedUnderGateway(renameWithSave("cm-1", NDDeviceModel.CAM, "Door", "Porch"), "cm-1", "Porch")
        cachedUnderGateway(renameWithSave("sm-1", NDDeviceModel.SMART_METER, "Grid", "Mains"), "sm-1", "Mains")
    }

    /** Once the save has closed [settings]: the device is cached under gw-1 with [name], and under no host of its own uuid. */
    private fun cachedUnderGateway(settings: DeviceSettingsActivity, uuid: String, name: String) {
        waitFor { settings.isFinishing.takeIf { it } }
        val devices = DalretiaDatabase.getInstance().deviceDao()
        waitFor { runBlocking { devices.getAccessoryInfo("gw-1", uuid) }?.name?.takeIf { it == name } }
        assertNull(runBlocking { devices.getAccessoryInfo(uuid, uuid) })
    }

    /** Opens the device's settings, types [new] over the [shown] name and taps SAVE: the cloud holds [new]. */
    private fun renameWithSave(uuid: String, model: NDDeviceModel, shown: String, new: String): DeviceSettingsActivity {
        val settings = open(uuid, model)
        val name = settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText
        waitFor { name.text.toString().takeIf { it == shown } }
        name.setText(new)
        waitFor { settings.findViewById<View>(R.id.action_save) }.tap()
        val devices = NDDalretia.getInstance().handler.deviceService
        waitFor { runBlocking { devices.getAccessory(uuid).body?.name }.takeIf { it == new } }
        return settings
    }

    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = SignedInCloud.start()
            cloud.addGateway(SignedInCloud.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","pid":"P-1",
                "firmwareVersion":"1.2.0","devices":[{"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1,
                "attributes":{"macAddress":"AA:BB:CC:DD:EE:FF"}},{"uuid":"bt-1","name":"Battery","model":"StgBattery-KP-GWBP-A",
                "onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"m","isChartReverse":"0"}},
                {"uuid":"tp-1","name":"Meter","model":"TaipowerMeter","onlineStatus":1,"attributes":{"meterId":"m1"}},
                {"uuid":"cm-1","name":"Door","model":"Camera","onlineStatus":1,"attributes":{}},
                {"uuid":"sm-1","name":"Grid","model":"SmartMeter","onlineStatus":1,"attributes":{}}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = cloud.stop()
    }
}
