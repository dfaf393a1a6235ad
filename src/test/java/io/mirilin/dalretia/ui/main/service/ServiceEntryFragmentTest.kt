package io.mirilin.dalretia.ui.main.service

import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.main.home.HomeRig.cloud
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J18: the SERVICE tab lists the store's services. */
@RunWith(RobolectricTestRunner::class)
class ServiceEntryFragmentTest {

    @After
    fun tearDown() = HomeRig.reset()

    @Test
    fun serviceTabListsTheStore() {
        cloud.addService(SERVICE)
        val main = HomeRig.launchMain(MainTab.SERVICE)
        assertTrue(HomeRig.waitFor { HomeRig.findText(main.window.decorView, "Peak saver") != null })
    }

    companion object {
        const val SERVICE = """{"uuid":"svc-1","name":"Peak saver","icon":"","summary":"Shifts load off the peak.",
            "status":0,"activatePageUrl":null,"activateDescription":null,"isRedirected":null,
            "permissions":{"deviceData":["energy"],"deviceControl":[]}}"""
        @BeforeClass @JvmStatic fun startCloud() = HomeRig.startCloud()
        @AfterClass @JvmStatic fun stopCloud() = cloud.stop()
    }
}
