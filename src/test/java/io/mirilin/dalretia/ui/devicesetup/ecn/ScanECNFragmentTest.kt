package io.mirilin.dalretia.ui.devicesetup.ecn

import app.devicesetup2.CheckDeviceItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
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
import org.robolectric.RobolectricTestRunner

/** J24: ECHONET Lite appliances found through the gateway, associated. */
@RunWith(RobolectricTestRunner::class)
class ScanECNFragmentTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun scanFindsAndAssociates() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.ECHONET_LITE)
        val screen = activity.screen() as ScanECNFragment
        val list = screen.binding.deviceList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Each appliance found shows as its icon row and its check row.
        val found = screen.adapter.currentList.filterIsInstance<CheckDeviceItem>().map { it.device.associateId }
        assertEquals(listOf("fc-mac", "ac-1"), found)
        // Check the nearby appliance and register it: the cloud holds it under the gateway.
        SetupStand.clickRow(list, 1, R.id.checkbox)
        screen.binding.nextButton.performClick()
        waitFor { SetupStand.cloud.devices("gw-1").size == 2 }
        val added = SetupStand.cloud.devices("gw-1")[1] as Map<*, *>
        assertEquals("FuelCell", added["model"])
        assertEquals("fc-mac", (added["attributes"] as Map<*, *>)["associateId"])
        // One device registered: on to naming it.
        waitFor { activity.screen() is DeviceSetupNameFragment }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[
                {"uuid":"ac-1","name":"Aircon","model":"AirCon","onlineStatus":1,"attributes":{"ip":"127.0.0.2","instanceCode":"1","manufacturer":"Acme","manufacturerName":"Acme","manufacturerCode":"0001","productCode":"AC1","productNumber":"1"}}],
                "echonetLiteNearby":[{"model":"FuelCell","instance_code":"1","ip_address":"127.0.0.3","manufacturer_name":"Acme",
                "manufacturer_code":"0001","associate_id":"fc-mac","product_code":"FC1","product_number":"1","mirilin_model":"FuelCell"}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
