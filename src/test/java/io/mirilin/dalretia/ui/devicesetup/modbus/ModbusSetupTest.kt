/*
 * Sets up Modbus devices under gw-1 from a seeded catalogue of one brand with two models, one with
 * RTU transport and one with TCP. paramsOf walks the brand and model lists to the parameters
 * screen. Each test then fills that screen, taps Next and reads the cloud's record of the new
 * device. Records are found by model number rather than by count, so a device the other test added
 * to gw-1 does not disturb the check.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner

/** A Modbus device from the brand and model catalogue, with its RTU/TCP parameters. */
@RunWith(RobolectricTestRunner::class)
class ModbusSetupTest {

    /**
     * Only the app stops between tests; the cloud and the devices already added to gw-1 remain.
     */
    @After
    fun tearDown() = SetupStand.stopApp()

    /** Brand, model, then the parameters of [modelName]'s transport: the screen that asks for them. */
    private fun paramsOf(modelName: String): ModbusParamsFragment {
        val activity = SetupStand.openThroughGateway(NDAvailableDevice.Modbus)
        val brands = (activity.screen() as BranListFragment).bindings
        // tapRow's default row 0 is the single seeded brand.
        SetupStand.tapRow(brands.recyclerView as RecyclerView)
        waitFor { brands.nextButton.isEnabled }
        tapShown(brands.nextButton)
        val models = activity.screen() as ModelListFragment
        val modelList = models.bindings.recyclerView as RecyclerView
        // More than one row is awaited because row 1 must exist for the TCP model.
        waitFor { (modelList.adapter?.itemCount ?: 0) > 1 }
        // Rows follow the seeded order: row 0 is SPM-3 and row 1 is SMG, so any name other than
        // "SPM-3" picks row 1.
        SetupStand.tapRow(modelList, if (modelName == "SPM-3") 0 else 1)
        waitFor { models.bindings.filledButton.isEnabled }
        tapShown(models.bindings.filledButton)
        return activity.screen() as ModbusParamsFragment
    }

    /**
     * Opens a picker through its item, waits until a shown dialog's Done button is visible, and
     * taps Done, which keeps the entry the picker opened on.
     */
    private fun pick(item: View) {
        tapShown(item)
        waitFor { SetupStand.dialogWith(R.id.btn_done)?.findViewById<View>(R.id.btn_done)?.isShown == true }
        SetupStand.dialogWith(R.id.btn_done)!!.findViewById<View>(R.id.btn_done).tap()
    }

    @Test
    fun brandModelParamsAssociate() {
        val params = paramsOf("SPM-3")
        // The chosen model's modelNumber is the value the cloud record is later matched on.
        assertEquals("Shihlin_SPM-3", params.viewModel.selectedModel.value?.modelNumber)
        // scanBinding is read for the RTU model, while the TCP test waits on wiredConfigContainer
        // instead.
        waitFor { params.scanBinding != null }
        val rtu = params.scanBinding!!
        // Each picker's first entry: serial port, baud rate, parity, data bits, stop bits; then the Modbus id.
        listOf(rtu.serialPortItem, rtu.baudRateItem, rtu.checkSignText, rtu.dataBitsText, rtu.stopBitsText).forEach(::pick)
        (rtu.valueInput as TextInput).editText.setText("12")
        // Next enables only once every picker is set and the Modbus id is filled in.
        waitFor { params.binding.nextButton.isEnabled }
        tapShown(params.binding.nextButton)
        // The device is found by model, because gw-1 may already hold the other test's device.
        waitFor { SetupStand.cloud.devices("gw-1").any { (it as Map<*, *>)["model"] == "Shihlin_SPM-3" } }
        val added = SetupStand.cloud.devices("gw-1").first { (it as Map<*, *>)["model"] == "Shihlin_SPM-3" } as Map<*, *>
        assertEquals("Shihlin_SPM-3", added["model"])
        // The id typed as 12 arrives as the string "12" under attributes.setting.
        assertEquals("12", ((added["attributes"] as Map<*, *>)["setting"] as Map<*, *>)["modbusId"])
        // The name screen follows once the association has gone through.
        waitFor { params.requireActivity().let { (it as io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity).screen() is DeviceSetupNameFragment } }
    }

    /**
     * TCP: Next waits for an IP address, a port in 1..65535 and a Modbus id in 0..999; each reaches
     * the cloud under its own name.
     */
    @Test
    fun tcpAddressPortAndIdAssociated() {
        val params = paramsOf("SMG")
        waitFor { params.wiredConfigContainer != null }
        val tcp = params.wiredConfigContainer!!
        (tcp.firstTextInput as TextInput).editText.setText("192.168.0.20")
        (tcp.thirdTextInput as TextInput).editText.setText("70000")
        (tcp.secondTextInput as TextInput).editText.setText("1")
        // A condition that is at once true lets the wait run queued work, so the inputs are
        // checked before the button is read.
        SetupStand.waitFor { true }
        // A port of 70000 is above 65535, so Next stays off although the address and the id are
        // valid.
        assertFalse(params.binding.nextButton.isEnabled)
        (tcp.thirdTextInput as TextInput).editText.setText("502")
        // Port 502 lies within 1..65535, so Next enables.
        waitFor { params.binding.nextButton.isEnabled }
        tapShown(params.binding.nextButton)
        waitFor { SetupStand.cloud.devices("gw-1").any { (it as Map<*, *>)["model"] == "CHEM_SMG-100-216" } }
        val added = SetupStand.cloud.devices("gw-1").first { (it as Map<*, *>)["model"] == "CHEM_SMG-100-216" } as Map<*, *>
        val setting = (added["attributes"] as Map<*, *>)["setting"] as Map<*, *>
        // Each value arrives as a string under its own key in attributes.setting.
        assertEquals(listOf("192.168.0.20", "502", "1"), listOf(setting["ipAddress"], setting["port"], setting["modbusId"]))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[]}""")
            // The ids are strings here, unlike the BLE catalogue's numbers, and the transport
            // field sets each model apart as rtu or tcp.
            SetupStand.cloud.addBrand("modbus", """{"id":"7","name":"Acme","description":"meters"}""",
                """{"models":[{"id":"70","name":"SPM-3","brand":"Acme","description":"power meter","transport":"rtu","modelNumber":"Shihlin_SPM-3"},
                {"id":"71","name":"SMG","brand":"Acme","description":"gateway meter","transport":"tcp","modelNumber":"CHEM_SMG-100-216"}]}""")
        }

        /**
         * This runs once after both tests, because the cloud is shared across the class.
         */
        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
