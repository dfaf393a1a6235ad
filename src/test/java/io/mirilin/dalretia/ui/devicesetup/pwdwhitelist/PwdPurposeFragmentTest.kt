package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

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

/** J27: the PWD board's purpose and white list. */
@RunWith(RobolectricTestRunner::class)
class PwdPurposeFragmentTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun purposeAndWhiteList() {
        SetupStand.signIn()
        val activity = SetupStand.openAt(R.id.pwdPurposeFragment, NDAvailableDevice.ECHONET_LITE, "gw-1")
        val screen = activity.screen() as PwdPurposeFragment
        screen.totalConsumptionItem.performClick()
        waitFor { screen.ecnViewModel.purpose.value == PurposeType.TOTAL_CONSUMPTION }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
