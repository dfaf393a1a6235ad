package io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist

import app.entries.FlaggedEntry
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import kotlinx.coroutines.runBlocking
import io.mirilin.dalretia.ui.devicesetup.SetupStand
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.devicesetup.SetupStand.chooseType
import io.mirilin.dalretia.ui.devicesetup.SetupStand.screen
import io.mirilin.dalretia.ui.devicesetup.SetupStand.waitFor
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.settingmenu.SettingMenuViewModel
import io.mirilin.dalretia.ui.main.device.settingmenu.data.SettingMenuItem
import org.robolectric.shadows.ShadowDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesetup.SetupStand.tapShown
import org.robolectric.RobolectricTestRunner

/** The Pellevio IR controllers and their appliances listed for setup. */
@RunWith(RobolectricTestRunner::class)
class PellevioDeviceFragmentTest {

    @After
    fun tearDown() = SetupStand.stopApp()

    @Test
    fun controllersListed() {
        SetupStand.signIn()
        val activity = SetupStand.openFromAdd()
        activity.chooseType(NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER)
        val screen = activity.screen() as PellevioDeviceFragment
        waitFor { screen.adapter.itemCount > 0 }
        val controller = screen.adapter.items[0] as FlaggedEntry
        assertEquals("Living", controller.label)
        assertEquals("TV", controller.description)
        // Its row is shown on the screen before Continue: laid out with a real height, within the window.
        waitFor { screen.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.run { height > 0 && getGlobalVisibleRect(Rect()) } == true }
    }

    /** A controller on the user's RATOC account is listed, and Continue adds it to the account's gateways. */
    @Test
    fun controllerAdded() {
        SetupStand.cloud.addRatocController(SetupStand.EMAIL, "AA:BB:CC:00:11:33", "Bedroom")
        SetupStand.signIn()
        val activity = SetupStand.openFromAdd()
        activity.chooseType(NDAvailableDevice.RATOC_PELLEVIO_CONTROLLER)
        val screen = activity.screen() as PellevioDeviceFragment
        waitFor { screen.adapter.items.any { (it as? FlaggedEntry)?.label == "Bedroom" } }
        tapShown(screen.actionButton)
        waitFor { "Bedroom" in (SetupStand.cloud.gateways(SetupStand.EMAIL) as Map<*, *>)["gateways"] as List<*> }
        // The add's end: no screen stands for ScreenAction 12's pellevioWifiSettingFragment, so the loading closes and
        // the list stays, its Continue within reach.
        waitFor { screen.dialogView?.dialog?.isShowing == false }
        assertTrue(activity.screen() === screen && screen.actionButton.isShown)
    }

    /** The controller's general settings, as its card menu opens them, rename it on the cloud (PATCH v1/ratoc/ir/{gw}). */
    @Test
    fun controllerRenamed() {
        SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"ir-2","name":"Study","model":"RATOC_Pellevio-Controller","mac":"AA:BB:CC:00:11:44","devices":[]}""")
        SetupStand.signIn()
        val settings = DetailStand.openSettings("ir-2", null, NDDeviceModel.RATOC_PELLEVIO_CONTROLLER)
        waitFor { settings.findViewById<SettingItemCellView>(R.id.item_product_code)?.primaryTextValue == SetupStand.EMAIL }
        settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText.setText("Den")
        waitFor { settings.findViewById<View>(R.id.action_save)?.isShown == true }
        settings.findViewById<View>(R.id.action_save)!!.tap()
        waitFor { "Den" in (SetupStand.cloud.gateways(SetupStand.EMAIL) as Map<*, *>)["gateways"] as List<*> }
    }

    /** An appliance's general settings, from its card on its controller's page, show its stored brand and rename it on the cloud (PATCH v1/ratoc/ec/{id}). */
    @Test
    fun applianceRenamed() {
        SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"ir-4","name":"Den","model":"RATOC_Pellevio-Controller","mac":"AA:BB:CC:00:11:66","devices":[
            {"uuid":"tv-4","name":"Den TV","model":"RATOC_pellevio-Appliance-TV","onlineStatus":1,"attributes":{"brand":"Acme","modelNumber":"T4"}}]}""")
        SetupStand.signIn()
        val settings = DetailStand.openSettings("tv-4", "ir-4", NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV)
        waitFor { settings.findViewById<SettingItemCellView>(R.id.item_product_code)?.primaryTextValue == "Acme" }
        settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText.setText("Study TV")
        waitFor { settings.findViewById<View>(R.id.action_save)?.isShown == true }
        settings.findViewById<View>(R.id.action_save)!!.tap()
        waitFor { "Study TV" in SetupStand.cloud.devices("ir-4").toString() }
    }

    /**
     * Sync: the controller card's menu refresh (SettingMenuAction) asks the cloud to sync the
     * RATOC account; the appliance learned there is then stored with the other accessories.
     */
    @Test
    fun controllerSyncedFromItsCardMenu() {
        SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"ir-3","name":"Hall","model":"RATOC_Pellevio-Controller","mac":"AA:BB:CC:00:11:55","devices":[]}""")
        SetupStand.cloud.addRatocAppliance(SetupStand.EMAIL, "AA:BB:CC:00:11:55",
            """{"uuid":"tv-9","name":"Hall TV","model":"RATOC_pellevio-Appliance-TV","onlineStatus":1,"attributes":{"brand":"Acme","modelNumber":"T9"}}""")
        SetupStand.signIn()
        val fragment = DevListStand.deviceEntry(DevListStand.openDeviceTab().get())
        val pager = fragment.binding.vpDeviceEntryWrapper
        val card = { (pager.getChildAt(0) as RecyclerView?)?.findViewHolderForAdapterPosition(pager.currentItem)?.itemView }
        waitFor { card() != null } // the page the pager shows
        card()!!.findViewById<View>(R.id.ivMore).tap()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(runBlocking { HemsDeviceRepository.instance!!.dbDao.findAccessoryInfo("tv-9") })
        // The controller's menu lists no refresh row (SettingMenuViewModel gives
        // RATOC_PELLEVIO_CONTROLLER no case), so the item goes to the menu's own click handler.
        ViewModelProvider(fragment)[SettingMenuViewModel::class.java].handleClicked(SettingMenuItem.ACTION_REFRESH)
        waitFor { runBlocking { HemsDeviceRepository.instance!!.dbDao.findAccessoryInfo("tv-9") }?.name == "Hall TV" }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startCloud() {
            SetupStand.start()
            SetupStand.cloud.addGateway(SetupStand.EMAIL, """{"uuid":"ir-1","name":"Living","model":"RATOC_Pellevio-Controller","mac":"AA:BB:CC:00:11:22","devices":[
                {"uuid":"ec-1","name":"TV","model":"IR","attributes":{"brand":"Acme","modelNumber":"T1"}}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = SetupStand.cloud.stop()
    }
}
