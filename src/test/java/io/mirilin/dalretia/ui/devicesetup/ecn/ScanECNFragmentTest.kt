package io.mirilin.dalretia.ui.devicesetup.ecn

import app.devicesetup2.CheckDeviceItem
import io.mirilin.dalretia.R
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
        SetupStand.signIn()
        val activity = SetupStand.openAt(R.id.scanECNFragment, NDAvailableDevice.ECHONET_LITE, "gw-1")
        val screen = activity.screen() as ScanECNFragment
        val list = screen.binding.deviceList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val found = screen.adapter.currentList.filterIsInstance<CheckDeviceItem>().map { it.device.associateId }
        assertEquals(listOf("ac-1"), found)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[
                {"uuid":"ac-1","name":"Aircon","model":"AirCon","attributes":{"ip":"127.0.0.2","instanceCode":"1","manufacturer":"Acme","manufacturerCode":"0001","productCode":"AC1","productNumber":"1"}}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
