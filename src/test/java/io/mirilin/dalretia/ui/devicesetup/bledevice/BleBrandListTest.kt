/*
 * Sets up two BLE accessories under gw-1 and checks what the cloud records for each.
 * brandModelScan goes through the brand list, the model list, the model's note dialog and the
 * gateway's scan. It counts gw-1's devices before and after Next and expects one new device at
 * NEAR's address. thermoPixiFoundByThePhone calls the phone scan's registered callbacks directly,
 * first with HELD and then with MAC, and expects MAC to be associated. Before any test, the
 * companion seeds gw-1 with a held device at HELD and a nearby advertisement at NEAR, and seeds a
 * catalogue of one brand with one model.
 */
package io.mirilin.dalretia.ui.devicesetup.bledevice

import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.SystemClock
import android.view.View
import app.ui.brand.BrandAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A BLE accessory from the brand and model catalogue found by the gateway's scan, or a Pixi found by the phone's; associated under the gateway. */
@RunWith(RobolectricTestRunner::class)
class BleBrandListTest {

    /**
     * stopApp ends the activity each test opened, while the cloud keeps its records for the next
     * test in the class.
     */
    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun brandModelScan() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.GENERAL_BLE)
        val brands = activity.screen() as BrandListFragment
        val list = brands.bindings.brandList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The seeded catalogue has a single brand, so the list holds exactly Acme.
        assertEquals(listOf("Acme"), (list.adapter as BrandAdapter).brands.map { it.name })
        // The brand picked and confirmed: its models (GET v1/app/ble-brands/3).
        SetupStand.tapRow(list, 0)
        waitFor { brands.bindings.nextButton.isEnabled }
        tapShown(brands.bindings.nextButton)
        waitFor { activity.screen() is ModelListFragment }
        val models = activity.screen() as ModelListFragment
        // Brand 3 has one seeded model, Thermo, so one row is expected.
        waitFor { models.adapter.itemCount == 1 }
        SetupStand.tapRow(models.bindings.modelList, 0)
        waitFor { models.bindings.nextButton.isEnabled }
        // Next shows the model's note; its OK goes on to the gateway's scan for that model.
        tapShown(models.bindings.nextButton)
        waitFor { SetupStand.dialogWith(R.id.arch_component_dialog_main) != null }
        SetupStand.dialogWith(R.id.arch_component_dialog_main)!!.findViewById<View>(R.id.arch_component_dialog_main).tap()
        waitFor { activity.screen() is GDPScanBleFragment }
        val scan = activity.screen() as GDPScanBleFragment
        // One row is expected, coming from the single bleNearby entry seeded on gw-1.
        waitFor { scan.deviceAdapter.itemCount == 1 }
        SetupStand.tapRow(scan.binding.deviceList, 0)
        waitFor { scan.binding.nextButton.isEnabled }
        // The device the gateway heard, associated under it; then its name.
        val before = SetupStand.cloud.devices("gw-1").size
        tapShown(scan.binding.nextButton)
        waitFor { SetupStand.cloud.devices("gw-1").size == before + 1 }
        // The list grew by exactly one, so the last entry is taken as the device just added.
        val added = SetupStand.cloud.devices("gw-1").last() as Map<*, *>
        assertEquals("Pixi-HT", added["model"])
        // The address is NEAR, from the gateway's bleNearby entry, not HELD.
        assertEquals(NEAR, (added["attributes"] as Map<*, *>)["macAddress"])
        waitFor { activity.screen() is DeviceSetupNameFragment }
    }

    @Test
    fun thermoPixiFoundByThePhone() {
        // Unlike brandModelScan, this test relies on the phone's own scan, so Bluetooth and Wi-Fi
        // are readied before the setup opens.
        SetupStand.phoneReady()
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.THERMO_PIXI)
        // The phone's scan, while it runs, hears the Thermo the gateway already holds, then a new one: the new one is offered.
        val adapter = SetupStand.bleOn()
        // Results are sent only after the scan screen is up and a scan callback is registered;
        // sent earlier, onScanResult would reach nobody.
        waitFor { activity.screen() is ScanBleDeviceFragment && shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        val name = "Pixi-HT".toByteArray()
        // This builds one advertising structure: a length byte (the name's bytes plus the type
        // byte, 7 + 1 = 8 for "Pixi-HT"), type 0x09 (complete local name), then the name.
        val record = ScanRecord.parseFromBytes(byteArrayOf((name.size + 1).toByte(), 0x09) + name)
        for (mac in listOf(HELD, MAC)) shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach {
            it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(adapter.getRemoteDevice(mac), record, -50, SystemClock.elapsedRealtimeNanos()))
        }
        waitFor { SetupStand.dialogWith(R.id.bt_primary_button_normal) != null }
        // The count is read before the dialog's primary button associates the device, so exactly
        // one new device is awaited.
        val before = SetupStand.cloud.devices("gw-1").size
        SetupStand.dialogWith(R.id.bt_primary_button_normal)!!.findViewById<View>(R.id.bt_primary_button_normal).tap()
        waitFor { SetupStand.cloud.devices("gw-1").size == before + 1 }
        val added = SetupStand.cloud.devices("gw-1").last() as Map<*, *>
        // The new record carries MAC, so the device offered and associated was the second one
        // heard.
        assertEquals(MAC, (added["attributes"] as Map<*, *>)["macAddress"])
        waitFor { activity.screen() is DeviceSetupNameFragment }
    }

    companion object {
        const val MAC = "D0:11:22:33:44:55"
        const val HELD = "D0:11:22:33:44:66"
        const val NEAR = "D0:11:22:33:44:77"

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            // gw-1 holds t-1 at HELD, whose address matches the phone test's first result, and
            // lists one nearby advertisement at NEAR that the gateway scan shows.
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube",
                "devices":[{"uuid":"t-1","name":"Hall","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"$HELD"}}],
                "bleNearby":[{"mac_address":"$NEAR","rssi":-55,"adv":{"manufactor_name":"Acme","complete_name":"Thermo"}}]}""")
            // Brand id 3 is the brand the models are fetched for, and its single model's model
            // value "Pixi-HT" is asserted on the added device.
            SetupStand.cloud.addBrand("ble", """{"id":3,"name":"Acme","description":"sensors"}""",
                """{"models":[{"id":30,"name":"Thermo","description":"thermo-hygrometer","model":"Pixi-HT","brandId":3}]}""")
        }

        /**
         * This runs once after every test in the class, when no test needs the cloud any longer.
         */
        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
