package io.mirilin.dalretia.ui.devicesettings.network

import android.app.Application
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.menuRow
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J21: a device's network settings, opened from its card menu on the device list. */
@RunWith(RobolectricTestRunner::class)
class NetworkSettingActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** J21: the gateway card's menu opens its network settings on the screen for its model. */
    @Test
    fun gatewayMenuOpensItsNetworkScreen() {
        assertEquals(R.id.edgeNetworkSettingFragment, openFromMenu { it.binding.vpDeviceEntryWrapper.getChildAt(0) as RecyclerView })
    }

    /** An accessory's menu opens the screen of its kind (a Pixi sensor's). */
    @Test
    fun accessoryMenuOpensItsKindsScreen() {
        assertEquals(R.id.pixiNetworkSettingFragment, openFromMenu { it.accessoryRecyclerView })
    }

    /** Opens the menu of the first card in [cards] and its network item: the started screen's destination. */
    private fun openFromMenu(cards: (DeviceEntryFragment) -> RecyclerView): Int {
        DevListStand.signInWith(GATEWAY)
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { cards(fragment).childCount > 0 }
        cards(fragment).getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        menuRow(fragment.getString(R.string.str_network_settings)).performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        val settings = Robolectric.buildActivity(NetworkSettingActivity::class.java, app.nextStartedActivity).setup().get()
        val host = settings.supportFragmentManager.findFragmentById(R.id.network_setting_container) as NavHostFragment
        return host.navController.currentDestination!!.id
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"EDGE 1-Wi-Fi","onlineStatus":1,"devices":[
            {"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:FF"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
