package io.mirilin.dalretia.ui.devicesetup

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.ui.devicesetup.SetupStand.chooseType
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.robolectric.shadows.ShadowDialog
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J23: the device types the cloud offers, and a gateway onboarded. */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupActivityTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun typesListed() {
        SetupStand.signIn()
        val activity = SetupStand.open()
        val list = activity.findViewById<RecyclerView>(R.id.add_device_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The cloud's 14 types under their 3 section headers; a type opens the setup check.
        assertEquals(17, list.adapter!!.itemCount)
        SetupStand.clickRow(list, 1)
        assertTrue(activity.screen() is DeviceSetupCheckFragment)
    }

    /** An accessory is set up through a gateway: with none on the account, Next says so and the check stays. */
    @Test
    fun accessoryNeedsGateway() {
        SetupStand.signIn()
        val activity = SetupStand.open()
        activity.chooseType(NDAvailableDevice.Modbus)
        (activity.screen() as DeviceSetupCheckFragment).binding.primaryButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val title = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.arch_component_dialog_title)
        assertEquals(activity.getString(R.string.setup_action_title_no_gateway), title.text)
        assertTrue(activity.screen() is DeviceSetupCheckFragment)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() = SetupStand.start()

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
