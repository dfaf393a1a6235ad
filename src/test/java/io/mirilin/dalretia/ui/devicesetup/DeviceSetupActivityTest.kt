package io.mirilin.dalretia.ui.devicesetup

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.ui.devicesetup.SetupStand.chooseType
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment
import io.mirilin.dalretia.ui.devicesetup.atto.BarcodeCaptureFragment
import io.mirilin.dalretia.ui.devicesetup.atto.InputPIDFragment
import io.mirilin.dalretia.ui.devicesetup.atto.SetupAttoCheckFragment
import io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner

/** The device types the cloud offers from the device list's Add; the ATTO chain; an accessory without a gateway. */
@RunWith(RobolectricTestRunner::class)
class DeviceSetupActivityTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    /**
     * From the device list's Add: the cloud's 14 types under their 3 section headers; ATTO's own
     * check, then its stable connection, whose Next scans the ATTO's QR code and whose Skip asks for its PID.
     */
    @Test
    fun attoFromAdd() {
        SetupStand.signIn()
        val activity = SetupStand.openFromAdd()
        val list = activity.findViewById<RecyclerView>(R.id.add_device_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) == 17 }
        activity.chooseType(NDAvailableDevice.ATTO)
        val check = activity.screen() as SetupAttoCheckFragment
        SetupStand.passChecks(check.deviceSetupChecklist, check.deviceSetupNextButton)
        val connection = activity.screen() as StableConnectionFragment
        tapShown(connection.nextButton)
        waitFor { activity.screen() is BarcodeCaptureFragment }
        // Back on the stable connection, its Skip opens the PID screen with its input.
        activity.onBackPressedDispatcher.onBackPressed()
        tapShown((activity.screen() as StableConnectionFragment).skipButton)
        assertTrue((activity.screen() as InputPIDFragment).binding.inputField.isShown)
    }

    /** An accessory is set up through a gateway: with none on the account, Next says so and the check stays. */
    @Test
    fun accessoryNeedsGateway() {
        SetupStand.signIn()
        val activity = SetupStand.openFromAdd()
        activity.chooseType(NDAvailableDevice.Modbus)
        (activity.screen() as DeviceSetupCheckFragment).binding.let { SetupStand.passChecks(it.recyclerView, it.primaryButton) }
        waitFor { SetupStand.dialogWith(R.id.arch_component_dialog_title) != null }
        val title = SetupStand.dialogWith(R.id.arch_component_dialog_title)!!.findViewById<TextView>(R.id.arch_component_dialog_title)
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
