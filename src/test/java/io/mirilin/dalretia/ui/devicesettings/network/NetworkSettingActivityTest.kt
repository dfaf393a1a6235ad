package io.mirilin.dalretia.ui.devicesettings.network

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment
import io.mirilin.product.dalretia.services.appsetting.model.v1.IoeServiceSolutionId
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment
import io.mirilin.dalretia.ui.devicesettings.network.priority.NetworkPriorityFragment
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/** A device's network settings, opened from its card menu on the device list. */
@RunWith(RobolectricTestRunner::class)
class NetworkSettingActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /** The gateway card's menu opens its network settings on the screen for its model. */
    @Test
    fun gatewayMenuOpensItsNetworkScreen() {
        assertEquals(R.id.edgeNetworkSettingFragment, openFromMenu { gatewayCard(it) }.navController.currentDestination!!.id)
    }

    /** An accessory's menu opens the screen of its kind (a Pixi sensor's). */
    @Test
    fun accessoryMenuOpensItsKindsScreen() {
        assertEquals(R.id.pixiNetworkSettingFragment, openFromMenu { it.accessoryRecyclerView.getChildAt(0) }.navController.currentDestination!!.id)
    }

    /** The Edge gateway's Ethernet port set to a manual (static) address from its network screen; the gateway then reports it. */
    @Test
    fun staticIpSavedForTheEthernetPort() {
        val host = openFromMenu(GATEWAY.replace("\"onlineStatus\":1,", "\"onlineStatus\":1,\"ethernet\":{\"eth0\":{\"mode\":\"dhcp\"}},")) { gatewayCard(it) }
        fun <F : Fragment> shown(type: Class<F>): F {
            waitFor { type.isInstance(host.childFragmentManager.primaryNavigationFragment) && host.childFragmentManager.primaryNavigationFragment!!.isResumed }
            return type.cast(host.childFragmentManager.primaryNavigationFragment)!!
        }
        val edge = shown(EdgeNetworkSettingFragment::class.java)
        waitFor { edge.ethernetPortItem.secondaryTextValue != null } // the gateway has loaded
        edge.ethernetPortItem.tap()
        val ethernet = shown(EthernetModeFragment::class.java)
        waitFor { ethernet.hasUnsavedChanges }
        ethernet.manualModeHolder.itemView.tap()
        waitFor { ethernet.applyButton.visibility == View.VISIBLE }
        ethernet.applyButton.tap()

        val form = shown(StaticIPFragment::class.java).binding
        listOf(form.ipAddress to "192.168.1.20", form.subNetMask to "255.255.255.0", form.gateWay to "192.168.1.1", form.pDNSServer to "8.8.8.8")
            .forEach { (input, text) -> input.editText.setText(text) }
        form.rootView.getChildAt(0).drag(160f, 300f, 0f, -200f) // the form scrolled up to its Save
        form.contentView.tap()
        waitFor { runBlocking { DalretiaDatabase.getInstance().deviceDao().getGatewayInfo("gw-1") }?.ethernet?.eth0?.ip == "192.168.1.20" }
        assertEquals(NDGateway.DHCPMode.STATIC, runBlocking { DalretiaDatabase.getInstance().deviceDao().getGatewayInfo("gw-1") }!!.ethernet!!.eth0!!.mode)
    }

    /** The Edge gateway's Ethernet port in DHCP mode: its screen shows the DHCP rows (IP range), not the static ones (IP address). */
    @Test
    fun dhcpPortShowsItsDhcpRows() {
        val host = openFromMenu(GATEWAY.replace("\"onlineStatus\":1,", "\"onlineStatus\":1,\"ethernet\":{\"eth0\":{\"mode\":\"dhcp\",\"ipRange\":\"192.168.1.100-192.168.1.200\"}},")) { gatewayCard(it) }
        val edge = host.shown(EdgeNetworkSettingFragment::class.java)
        waitFor { edge.ethernetPortItem.secondaryTextValue != null } // the gateway has loaded
        edge.ethernetPortItem.tap()
        val ethernet = host.shown(EthernetModeFragment::class.java)
        waitFor { ethernet.binding.details.isVisible }
        assertEquals(true, ethernet.binding.networkIpRange.isVisible)
        assertEquals(false, ethernet.binding.networkIpAddress.isVisible)
    }

    /** AP mode asked on for a gateway taken off the account meanwhile (from another phone): the cloud refuses it, and the switch stays off. */
    @Test
    fun apModeSwitchStaysOffWhenTheCloudRefuses() {
        val host = openFromMenu { gatewayCard(it) }
        val edge = host.shown(EdgeNetworkSettingFragment::class.java)
        waitFor { edge.apModeSwitchItem.title.text.isNotEmpty() } // the gateway has loaded
        DevListStand.cloud.releaseGateway("gw-1")
        edge.apModeSwitchItem.switchButton.tap()
        runCatching { waitFor(2000) { edge.apModeSwitchItem.switchButton.isChecked } }
        assertEquals(false, edge.apModeSwitchItem.switchButton.isChecked)
    }

    /**
     * AP mode switched on from the Edge gateway's network screen, then its password row: the password
     * screen stays open once the gateway has loaded, takes printable ASCII only, and its save (dealers
     * supported) closes the loading and goes on to the gateway's dealer screen, with no error after the
     * loading's timeout; the cloud keeps both. There a dealer code saved reaches the cloud, and the network
     * screen shows again.
     */
    @Test
    fun apModeTurnedOnAndItsPasswordSaved() {
        DevListStand.cloud.activateSolution(IoeServiceSolutionId.DEALER, "Dealer")
        val host = openFromMenu { gatewayCard(it) }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is EdgeNetworkSettingFragment && it.isResumed } }
        val edge = host.childFragmentManager.primaryNavigationFragment as EdgeNetworkSettingFragment
        waitFor { edge.apModeSwitchItem.title.text.isNotEmpty() } // the gateway has loaded
        val switch = edge.apModeSwitchItem.switchButton
        switch.tap()
        waitFor { DevListStand.cloud.gatewayRecord("gw-1")["isApModeEnabled"] == true }
        waitFor { switch.isChecked }
        edge.apModePasswordItem.tap()
        waitFor { host.childFragmentManager.primaryNavigationFragment is APModePasswordFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as APModePasswordFragment
        waitFor { screen.binding.name.text.isNotEmpty() } // the gateway has loaded
        runCatching { waitFor(500) { !screen.isResumed } } // then nothing closes the screen
        assertEquals(true, screen.isResumed)
        screen.binding.input.editText.setText("Pässword1") // the umlaut is not taken
        screen.binding.button.tap()
        waitFor { DevListStand.cloud.gatewayRecord("gw-1")["apModePassword"] == "Pssword1" }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is GatewayDealerFragment && it.isResumed } }
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing) // the loading has closed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing) // and no error followed its timeout
        // The dealer code saved reaches the cloud, and the step ends back on the network screen.
        val dealer = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        dealer.findViewById<TextInput>(R.id.gateway_dealer_code).editText.setText("DLR-7")
        dealer.findViewById<View>(R.id.gateway_dealer_save).tap()
        waitFor { DevListStand.cloud.dealer("gw-1") == "DLR-7" }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is EdgeNetworkSettingFragment && it.isResumed } }
    }

    /** The AP mode row's "learn more" link turns AP mode on as a tap on the switch does: the gateway keeps it, the switch shows it. */
    @Test
    fun apModeTurnedOnFromItsLearnMoreLink() {
        val host = openFromMenu { gatewayCard(it) }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is EdgeNetworkSettingFragment && it.isResumed } }
        val edge = host.childFragmentManager.primaryNavigationFragment as EdgeNetworkSettingFragment
        waitFor { edge.apModeSwitchItem.title.text.isNotEmpty() } // the gateway has loaded
        edge.binding.apModeLearnMore.tap()
        waitFor { DevListStand.cloud.gatewayRecord("gw-1")["isApModeEnabled"] == true }
        waitFor { edge.apModeSwitchItem.switchButton.isChecked }
    }

    /** A Cube's network priority, opened from its network screen's Wi-Fi row, reordered (LTE dragged below Wi-Fi) and saved; the cloud keeps the new order. */
    @Test
    fun networkPrioritySavedInItsNewOrder() {
        val host = openFromMenu(GATEWAY.replace("\"EDGE 1-Wi-Fi\",\"onlineStatus\":1,", "\"Cube\",\"onlineStatus\":1,\"networkPriorities\":[\"LTE\",\"WIFI\",\"ETH_RJ45\"],")) { gatewayCard(it) }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is CubeNetworkSettingFragment && it.isResumed } }
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.cube_network_setting_missing_id_2).tap()
        savedInNewOrder(host)
    }

    /** An EDGE gateway's network priority, opened from its network screen's priority row, saved in its new order too. */
    @Test
    fun edgeNetworkPrioritySavedInItsNewOrder() {
        val host = openFromMenu(GATEWAY.replace("\"EDGE 1-Wi-Fi\",\"onlineStatus\":1,", "\"EDGE 1-Wi-Fi\",\"onlineStatus\":1,\"networkPriorities\":[\"LTE\",\"WIFI\",\"ETH_RJ45\"],")) { gatewayCard(it) }
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is EdgeNetworkSettingFragment && it.isResumed } }
        (host.childFragmentManager.primaryNavigationFragment as EdgeNetworkSettingFragment).networkPriorityItem.tap()
        savedInNewOrder(host)
    }

    /** On the opened priority screen: LTE dragged below Wi-Fi and saved; the cloud keeps the new order. */
    private fun savedInNewOrder(host: NavHostFragment) {
        waitFor { host.childFragmentManager.primaryNavigationFragment.let { it is NetworkPriorityFragment && it.isResumed && it.listAdapter.items.size == 3 } }
        val priority = host.childFragmentManager.primaryNavigationFragment as NetworkPriorityFragment
        val rows = priority.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The rows the cloud gives, once the screen's loading has closed (a finger reaches the list only then).
        waitFor { priority.dialogView?.dialog?.isShowing == false && rows.childCount == 3 }
        runCatching { waitFor(300) { false } } // and the load's last result in (it binds every row again)
        // LTE's row dragged by its handle below Wi-Fi's.
        val handle = rows.getChildAt(0).findViewById<View>(R.id.iv_drag_handler)
        handle.drag(handle.width / 2f, handle.height / 2f, 0f, 1.5f * (rows.getChildAt(1).top - rows.getChildAt(0).top), 20)
        priority.requireView().findViewById<View>(R.id.btn_save).tap()
        waitFor { DevListStand.cloud.gatewayRecord("gw-1")["networkPriorities"] == listOf("WIFI", "LTE", "ETH_RJ45") }
    }

    /** The screen of [type] once the host shows it resumed. */
    private fun <F : Fragment> NavHostFragment.shown(type: Class<F>): F {
        waitFor { type.isInstance(childFragmentManager.primaryNavigationFragment) && childFragmentManager.primaryNavigationFragment!!.isResumed }
        return type.cast(childFragmentManager.primaryNavigationFragment)!!
    }

    /** The gateway card the pager shows. */
    private fun gatewayCard(fragment: DeviceEntryFragment): View? = fragment.binding.vpDeviceEntryWrapper.let {
        (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)?.itemView
    }

    /** Taps the menu button of the [card] and its network item: the started screen's navigation host. */
    private fun openFromMenu(gateway: String = GATEWAY, card: (DeviceEntryFragment) -> View?): NavHostFragment {
        DevListStand.signInWith(gateway)
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { card(fragment) != null }
        card(fragment)!!.findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        menuRow(fragment.getString(R.string.str_network_settings)).tap()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        val settings = Robolectric.buildActivity(NetworkSettingActivity::class.java, app.nextStartedActivity).setup().get()
        return settings.supportFragmentManager.findFragmentById(R.id.network_setting_container) as NavHostFragment
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","pid":"P-1","name":"Home","model":"EDGE 1-Wi-Fi","onlineStatus":1,"devices":[
            {"uuid":"mo-1","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:FF"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() {
            DevListStand.start()
            DevListStand.cloud.addDealer("DLR-7", "Dealer Seven")
        }
    }
}
