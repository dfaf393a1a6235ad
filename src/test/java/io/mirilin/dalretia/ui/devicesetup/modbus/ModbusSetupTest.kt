package io.mirilin.dalretia.ui.devicesetup.modbus

import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import org.junit.Assert.assertEquals
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J26: a Modbus device from the brand and model catalogue, with its RTU/TCP parameters. */
@RunWith(RobolectricTestRunner::class)
class ModbusSetupTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun brandModelParamsAssociate() {
        SetupStand.signIn()
        val activity = SetupStand.openAt(R.id.modbusBrandListFragment, NDAvailableDevice.Modbus, "gw-1")
        val brands = (activity.screen() as BranListFragment).bindings
        val list = brands.recyclerView as RecyclerView
        SetupStand.clickRow(list)
        waitFor { brands.nextButton.isEnabled }
        brands.nextButton.performClick()

        val models = (activity.screen() as ModelListFragment)
        val modelList = models.bindings.recyclerView as RecyclerView
        SetupStand.clickRow(modelList)
        waitFor { models.bindings.filledButton.isEnabled }
        models.bindings.filledButton.performClick()
        val params = activity.screen() as ModbusParamsFragment
        assertEquals("PM1", params.viewModel.selectedModel.value?.modelNumber)
        assertEquals("Acme", params.viewModel.selectedModel.value?.brand)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[]}""")
            SetupStand.cloud.addBrand("modbus", """{"id":"7","name":"Acme","description":"meters"}""",
                """{"models":[{"id":"70","name":"PM-1","brand":"Acme","description":"power meter","transport":"rtu","modelNumber":"PM1"}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
