package io.mirilin.dalretia.ui.devicesetup.bledevice

import app.ui.brand.BrandAdapter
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
import org.robolectric.RobolectricTestRunner

/** J25: a BLE accessory from the brand and model catalogue, found by the gateway's scan. */
@RunWith(RobolectricTestRunner::class)
class BleBrandListTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun brandModelScan() {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.GENERAL_BLE)
        val screen = activity.screen() as BrandListFragment
        val list = screen.bindings.brandList
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Acme"), (list.adapter as BrandAdapter).brands.map { it.name })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[]}""")
            SetupStand.cloud.addBrand("ble", """{"id":3,"name":"Acme","description":"sensors"}""", """{"models":[{"id":30,"name":"Thermo","model":"Pixi-HT"}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
