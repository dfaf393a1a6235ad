/*
 * Runs the device setup for the EDGE type through the account's gateway and checks that it ends on
 * the BLE scan screen. Before any test, the cloud is started and gateway gw-1 is added to the
 * account. The test then readies the phone, opens the setup and waits for the scan screen. Each
 * test's app is stopped after it, and the cloud once the class is done.
 */
package io.mirilin.dalretia.ui.devicesetup

import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An EDGE gateway's setup takes the Cube's BLE gateway scan (the check screen routed it to "Device type unknown"). */
@RunWith(RobolectricTestRunner::class)
class EdgeSetupTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun edgeGoesToTheGatewayScan() {
        // Bluetooth and Wi-Fi are readied before the setup opens, because the gateway scan asks
        // for them once it is reached.
        SetupStand.phoneReady()
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.EDGE)
        waitFor { activity.screen() is ScanDeviceFragment }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            // gw-1 is the account's only gateway, and openThroughGateway taps the first row of the
            // gateway sheet, so this gateway is the one chosen.
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
