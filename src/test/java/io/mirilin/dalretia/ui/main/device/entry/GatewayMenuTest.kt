package io.mirilin.dalretia.ui.main.device.entry

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.menuRow
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A gateway's card menu (settings, removal) and its firmware update shown on the card. */
@RunWith(RobolectricTestRunner::class)
class GatewayMenuTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    /**
     * A firmware update runs on the card and is stored; the menu's general settings show the new
     * version, keep Save off for an empty name and rename the gateway on the cloud and in the database.
     */
    @Test
    fun gatewaySettingsFromTheCardMenu() {
        val fragment = openDeviceTab()
        // The list's one-time fetch, which reads each gateway anew, is over before the update starts.
        val fetch = fragment.deviceEntryViewModel.getFetchGatewaysUseCase()
        waitFor { fetch.dashboardFetched && fetch.coroutineContext.job.children.none() }
        install(fragment, true)
        val stored = { runBlocking { DalretiaDatabase.getInstance().deviceDao().getGatewayInfo("gw-1") }!! }
        waitFor { stored().firmwareVersion == "1.1.0" }

        openMenu(fragment)
        menuRow(fragment.getString(R.string.str_general_settings)).tap()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        waitFor { app.peekNextStartedActivity() != null }
        val settings = Robolectric.buildActivity(DeviceSettingsActivity::class.java, app.nextStartedActivity).setup().get()
        val firmware = settings.findViewById<SettingItemCellView>(R.id.firmware_view)!!
        waitFor { firmware.primaryTextValue == "1.1.0" }
        val name = settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText
        assertEquals("Home", name.text.toString())
        val save = { settings.findViewById<View>(R.id.action_save) }
        waitFor { save()?.isEnabled == true }
        name.setText("")
        waitFor { save()?.isEnabled == false }
        name.setText("Office")
        waitFor { save()?.isEnabled == true }
        save()!!.tap()
        waitFor { cloud.gatewayRecord("gw-1")["name"] == "Office" && stored().name == "Office" }
    }

    /** A failed install shows on the card, whose dialog asks the cloud to upgrade once more. */
    @Test
    fun failedUpdateIsRetriedFromTheCard() {
        val fragment = openDeviceTab()
        install(fragment, false)

        card(fragment).findViewById<View>(R.id.iv_more_button).tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(fragment.getString(R.string.dialog_ndlib_ota_update_failed_install),
            dialog.findViewById<TextView>(R.id.arch_component_dialog_message).text.toString())
        waitFor { dialog.findViewById<View>(R.id.arch_component_dialog_main).width > 0 }
        dialog.findViewById<View>(R.id.arch_component_dialog_main).tap()
        waitFor { card(fragment).currentState == DeviceCardView.State.OTAUpdating }
        assertEquals("{currentFwVersion=1.0.0, latestFwVersion=1.1.0}", cloud.firmware("gw-1").toString())
    }

    /** The menu's remove item asks first; the gateway then leaves the cloud's list and the pager. */
    @Test
    fun removeFromTheCardMenu() {
        val fragment = openDeviceTab()
        openMenu(fragment)
        menuRow(fragment.getString(R.string.action_remove)).tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.arch_component_dialog_main).tap()
        waitFor { gateways(fragment).isEmpty() }
        assertEquals("{gateways=[]}", cloud.gateways(DevListStand.EMAIL).toString())
        waitFor { loadingClosed() } // the removal's loading no longer covers the DEVICE tab
    }

    /** A failed firmware check is retried from the card; the cloud has nothing newer, so the card shows it up to date. */
    @Test
    fun firmwareCheckRetriedFromTheCard() {
        val fragment = retryFirmwareCheckFromTheCard(GATEWAY.replace("\"latestFirmwareVersion\":\"1.1.0\",", ""))
        waitFor { card(fragment).currentState == DeviceCardView.State.Normal }
    }

    /**
     * The cloud knows no version the gateway runs ("currentFwVersion":null): the check retried from the
     * card takes it as 0.0.0, so the gateway installs the latest.
     */
    @Test
    fun firmwareCheckWithNoCurrentVersionInstallsTheLatest() {
        val fragment = retryFirmwareCheckFromTheCard(GATEWAY.replace("\"firmwareVersion\":\"1.0.0\"", "\"firmwareVersion\":null"))
        waitFor { card(fragment).currentState == DeviceCardView.State.OTAUpdating }
    }

    /** An accessory's menu removes it too: it leaves the cloud's gateway and the card list. */
    @Test
    fun accessoryRemovedFromItsCardMenu() {
        val fragment = openDeviceTab()
        waitFor { fragment.accessoryRecyclerView.childCount > 0 }
        fragment.accessoryRecyclerView.getChildAt(0).findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        menuRow(fragment.getString(R.string.action_remove)).tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.arch_component_dialog_main).tap()
        waitFor { cloud.devices("gw-1").isEmpty() }
        waitFor { fragment.accessoryRecyclerView.childCount == 0 }
        waitFor { loadingClosed() }
        openMenu(fragment) // the DEVICE tab takes a tap again: the gateway card's menu
    }

    /** No loading dialog is left showing. */
    private fun loadingClosed() = ShadowDialog.getShownDialogs().none { it.isShowing && it.findViewById<View>(R.id.arch_component_dialog_loading) != null }

    /** The gateway installs its latest firmware, the card showing it, till it is [done] or fails. */
    private fun install(fragment: DeviceEntryFragment, done: Boolean) {
        cloud.startFirmwareUpgrade("gw-1")
        waitFor { card(fragment).currentState == DeviceCardView.State.OTAUpdating }
        cloud.finishFirmwareUpgrade("gw-1", done)
        waitFor { card(fragment).currentState == if (done) DeviceCardView.State.Normal else DeviceCardView.State.OTAUpdateError }
    }

    /** Opens the DEVICE tab on [gateway], fails its firmware check and retries it from the card's menu. */
    private fun retryFirmwareCheckFromTheCard(gateway: String): DeviceEntryFragment {
        val fragment = openDeviceTab(gateway)
        cloud.failFirmwareCheck("gw-1")
        waitFor { card(fragment).currentState == DeviceCardView.State.OTAUpdateError }

        card(fragment).findViewById<View>(R.id.iv_more_button).tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main).let { it != null && it.width > 0 } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.arch_component_dialog_main).tap()
        return fragment
    }

    private fun openDeviceTab(gateway: String = GATEWAY): DeviceEntryFragment {
        DevListStand.signInWith(gateway)
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        waitFor { gateways(fragment) == listOf("Home") && cloud.webSocket().appConnections() > 0 }
        waitFor { fragment.binding.vpDeviceEntryWrapper.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem) != null } }
        return fragment
    }

    private fun gateways(fragment: DeviceEntryFragment) =
        (fragment.binding.vpDeviceEntryWrapper.adapter as GatewayAdapter).items.map { (it as GatewayInfo).name }

    /** The gateway card the pager shows. */
    private fun card(fragment: DeviceEntryFragment) = fragment.binding.vpDeviceEntryWrapper.let {
        (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(it.currentItem)!!.itemView as DeviceCardView
    }

    private fun openMenu(fragment: DeviceEntryFragment) {
        card(fragment).findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"firmwareVersion":"1.0.0","latestFirmwareVersion":"1.1.0","devices":[
            {"uuid":"thermo-1","name":"Living room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:01"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
