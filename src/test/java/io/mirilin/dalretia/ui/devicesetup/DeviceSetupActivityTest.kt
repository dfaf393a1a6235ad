package io.mirilin.dalretia.ui.devicesetup

import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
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
        println("SCREEN " + activity.screen())
        val list = activity.findViewById<RecyclerView>(R.id.add_device_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        println("COUNT " + list.adapter?.itemCount)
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
