package io.mirilin.dalretia.ui.devicesettings.bratelin

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import io.mirilin.dalretia.R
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

/** J43: the PWD channels from the board's card and usage detail: listed, one renamed, one added, one deleted. */
@RunWith(RobolectricTestRunner::class)
class BrateLinActivityTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    private fun BrateLinActivity.screen() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    /** The list shown again (a save goes back to it by itself), laid out so its rows exist. */
    private fun BrateLinActivity.rows(count: String) = waitFor { (screen() as? PwdChannelListFragment)?.view }.let { view ->
        waitFor { view.findViewById<TextView>(R.id.channel_count_label)!!.text.toString().takeIf { it.endsWith(count) } }
        view.findViewById<RecyclerView>(R.id.list)!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
    }

    @Test
    fun channelsListedEditedAddedAndDeleted() {
        val entry = DevListStand.deviceList(GATEWAY)
        val channels = NDDalretia.getInstance().handler.pwdChannelService
        runBlocking { channels.createPwdChannel("pwd-1", PwdChannelConfig("categoryOthers", "3", "Kitchen")) }
        // The board's card opens its usage detail, whose footer opens the channels (the card menu's
        // PWD channels item is given only to a BATTERY_MODULE, a model the app never lists).
        DevListStand.card<RecyclerView.ViewHolder>(entry, "pwd-1").itemView.performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        val detail = Robolectric.buildActivity(DeviceDetailActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.usage_label2)?.takeIf { it.isShown } }.performClick()
        val activity = Robolectric.buildActivity(BrateLinActivity::class.java, waitFor { app.nextStartedActivity }).setup().get()
        fun cloudChannels() = runBlocking { channels.getBrateLin("pwd-1").body!!.channels }

        activity.rows("(1/8)").findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val edit = waitFor { activity.screen() as? PwdChannelConfigFragment }
        waitFor { edit.channelNameTextInput.editText.text.toString().takeIf { it == "Kitchen" } }
        edit.channelNameTextInput.editText.setText("Garage")
        shadowOf(activity).clickMenuItem(R.id.action_save)
        waitFor { cloudChannels().singleOrNull()?.takeIf { it.channelName == "Garage" && it.channelNumber == "3" } }

        // The add row opens an empty form: the first free number, the first category.
        activity.rows("(1/8)").findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val add = waitFor { activity.screen() as? PwdChannelConfigFragment }
        waitFor { add.channelNumbers.takeIf { it.isNotEmpty() } }
        add.channelNumberItem.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_done) }.performClick()
        add.channelCategoryItem.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvDone) }.performClick()
        waitFor { ShadowDialog.getLatestDialog().takeIf { !it.isShowing } } // Done closes the category sheet
        add.channelNameTextInput.editText.setText("Porch")
        shadowOf(activity).clickMenuItem(R.id.action_save)
        val added = waitFor { cloudChannels().takeIf { it.size == 2 } }[1]
        assertEquals(listOf("categoryAirCon", "1", "Porch"), listOf(added.channelCategory, added.channelNumber, added.channelName))

        // Swiping the first row left asks first; the destructive button deletes that channel.
        val list = activity.rows("(2/8)")
        val swiped = (activity.screen() as PwdChannelListFragment).viewModel.resultLiveData.value!!.data!![0].channelId
        val y = list.getChildAt(0).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900f, y, 0))
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 900f - i * 80, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 100f, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.arch_component_dialog_main) }.performClick()
        waitFor { cloudChannels().singleOrNull()?.takeIf { it.channelId != swiped } }
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"pwd-1","name":"Board","model":"PWDBoard","onlineStatus":1,"attributes":{"instanceCode":"01","manufacturerName":"Acme"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
