package io.mirilin.dalretia.ui.devicesetup.ecn

import app.devicesetup2.CheckDeviceItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import org.robolectric.RobolectricTestRunner

/** ECHONET Lite appliances found through the gateway, associated. */
@RunWith(RobolectricTestRunner::class)
class ScanECNFragmentTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    /** From the device list's Add: the appliances not associated yet; Next with none checked sends nothing; two checked are registered; Back on the finish screen closes the setup. */
    @Test
    fun twoAppliancesRegistered() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.ECHONET_LITE)
        val screen = activity.screen() as ScanECNFragment
        val list = screen.binding.deviceList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Each appliance found shows as its icon row and its check row; the gateway's aircon is not offered again.
        val found = screen.adapter.currentList.filterIsInstance<CheckDeviceItem>().map { it.device.associateId }
        assertEquals(listOf("fc-mac", "wh-mac"), found)
        tapShown(screen.binding.nextButton)
        assertTrue(activity.screen() is ScanECNFragment)
        assertEquals(1, SetupStand.cloud.devices("gw-1").size)
        // Both checked and registered under the gateway: the finish screen for several devices.
        SetupStand.tapRow(list, 1, R.id.checkbox)
        SetupStand.tapRow(list, 3, R.id.checkbox)
        tapShown(screen.binding.nextButton)
        waitFor { SetupStand.cloud.devices("gw-1").size == 3 }
        val added = SetupStand.cloud.devices("gw-1").drop(1).map { ((it as Map<*, *>)["attributes"] as Map<*, *>)["associateId"] }
        assertEquals(listOf("fc-mac", "wh-mac"), added)
        waitFor { activity.screen() is DeviceSetupFinishFragment }
        // Back on the finish screen closes the setup.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        // The device list comes back to the front: the gateway's page lists both appliances' cards.
        val entry = DevListStand.deviceEntry(SetupStand.main.restart().resume().get())
        DevListStand.showGateway(entry, "gw-1")
        SetupStand.cloud.devices("gw-1").drop(1).forEach { DevListStand.card<Any>(entry, (it as Map<*, *>)["uuid"] as String) }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[
                {"uuid":"ac-1","name":"Aircon","model":"AirCon","onlineStatus":1,"attributes":{"associateId":"ac-mac","ip":"127.0.0.2","instanceCode":"1","manufacturer":"Acme","manufacturerName":"Acme","manufacturerCode":"0001","productCode":"AC1","productNumber":"1"}}],
                "echonetLiteNearby":[{"model":"AirCon","instance_code":"1","ip_address":"127.0.0.2","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"ac-mac","product_code":"AC1","product_number":"1","mirilin_model":"AirCon"},
                {"model":"FuelCell","instance_code":"1","ip_address":"127.0.0.3","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"fc-mac","product_code":"FC1","product_number":"1","mirilin_model":"FuelCell"},
                {"model":"HybridWaterHeater","instance_code":"1","ip_address":"127.0.0.4","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"wh-mac","product_code":"WH1","product_number":"1","mirilin_model":"HybridWaterHeater"}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
