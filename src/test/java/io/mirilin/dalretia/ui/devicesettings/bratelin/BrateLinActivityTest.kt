package io.mirilin.dalretia.ui.devicesettings.bratelin

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelConfigFragment
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelListFragment
import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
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
import java.time.Duration

/** The PWD channels from the board's card and usage detail: listed, one renamed, one added, one deleted. */
@RunWith(RobolectricTestRunner::class)
class BrateLinActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    private fun BrateLinActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /** The list shown again (a save goes back to it by itself), once its rows are laid out. */
    private fun BrateLinActivity.rows(count: String) = waitFor { (screen() as? PwdChannelListFragment)?.view }.let { view ->
        waitFor { view.findViewById<TextView>(R.id.channel_count_label)!!.text.toString().takeIf { it.endsWith(count) } }
        view.findViewById<RecyclerView>(R.id.list)!!.also { list -> waitFor<RecyclerView> { list.takeIf { it.childCount == it.adapter!!.itemCount && !it.isLayoutRequested } } }
    }

    /** The row at [position], tapped at its centre. */
    private fun BrateLinActivity.tapRow(count: String, position: Int) = rows(count).findViewHolderForAdapterPosition(position)!!.itemView.tap()

    /** The toolbar's Save, tapped once it is enabled. */
    private fun save(activity: BrateLinActivity) = waitFor { activity.findViewById<View>(R.id.action_save)?.takeIf { it.isEnabled } }.tap()

    @Test
    fun channelsListedEditedAddedAndDeleted() {
        val entry = DevListStand.deviceList(GATEWAY)
        val channels = NDDalretia.getInstance().handler.pwdChannelService
        runBlocking { channels.createPwdChannel("pwd-1", PwdChannelConfig("categoryOthers", "3", "Kitchen")) }
        // The board's card opens its usage detail, whose footer opens the channels (the card menu's
        // PWD channels item is given only to a BATTERY_MODULE, a model the app never lists).
        DevListStand.card<RecyclerView.ViewHolder>(entry, "pwd-1").itemView.tap()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.usage_label2)?.takeIf { it.isShown && it.isEnabled } }.tap()
        val activity = Robolectric.buildActivity(BrateLinActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        fun cloudChannels() = runBlocking { channels.getBrateLin("pwd-1").body!!.channels }

        activity.tapRow("(1/8)", 0)
        val edit = waitFor { activity.screen() as? PwdChannelConfigFragment }
        waitFor { edit.channelNameTextInput.editText.text.toString().takeIf { it == "Kitchen" } }
        edit.channelNameTextInput.editText.setText("Garage")
        save(activity)
        waitFor { cloudChannels().singleOrNull()?.takeIf { it.channelName == "Garage" && it.channelNumber == "3" } }

        // The add row opens an empty form: the first free number, the first category.
        activity.tapRow("(1/8)", 1)
        val add = waitFor { activity.screen() as? PwdChannelConfigFragment }
        waitFor { add.channelNumbers.takeIf { it.isNotEmpty() } }
        add.channelNumberItem.tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_done)?.takeIf { it.isShown } }.tap()
        add.channelCategoryItem.tap()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvDone)?.takeIf { it.isShown } }.tap()
        waitFor { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } } // Done closes the category sheet
        add.channelNameTextInput.editText.setText("Porch")
        save(activity)
        val added = waitFor { cloudChannels().takeIf { it.size == 2 } }[1]
        assertEquals(listOf("categoryAirCon", "1", "Porch"), listOf(added.channelCategory, added.channelNumber, added.channelName))

        // Swiping the first row left asks first; the destructive button deletes that channel.
        val list = activity.rows("(2/8)")
        val swiped = (activity.screen() as PwdChannelListFragment).viewModel.resultLiveData.value!!.data!![0].channelId
        list.getChildAt(0).let { row -> row.drag(row.width * 0.9f, row.height / 2f, -row.width * 0.8f, 0f) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main)?.takeIf { it.isShown } }.tap()
        waitFor { cloudChannels().singleOrNull()?.takeIf { it.channelId != swiped } }
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"pwd-1","name":"Board","model":"PWDBoard","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
