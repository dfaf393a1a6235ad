package io.mirilin.dalretia.ui.main.device.detail

import android.widget.TextView
import io.mirilin.dalretia.R
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J49: the shared detail shell picks its start destination by model; a model without a screen gets EmptyDetailFragment. */
@RunWith(RobolectricTestRunner::class)
class DeviceDetailActivityTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun otherModelOpensTheEmptyDetail() {
        DetailStand.signInWith("gw-49", """[{"uuid":"beep-1","name":"Beep","model":"Beep","onlineStatus":1}]""")
        val activity = DetailStand.open(NDDeviceModel.BEEP, "gw-49", "beep-1").get()
        DetailStand.waitFor { activity.findViewById<TextView>(R.id.name) != null }
        assertEquals("fragment of BEEP is missing", activity.findViewById<TextView>(R.id.name)!!.text)
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
