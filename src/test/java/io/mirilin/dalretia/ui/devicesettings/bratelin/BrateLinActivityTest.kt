package io.mirilin.dalretia.ui.devicesettings.bratelin

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.device.entry.DeviceEntryToBrateLinAction
import cloud.CloudStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud
import io.mirilin.dalretia.ui.devicesettings.SignedInCloud.waitFor
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.model.v1.accessory.others.bratelin.PwdChannelConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J43: the PWD board's channels from the card menu: the list, and a channel renamed. */
@RunWith(RobolectricTestRunner::class)
class BrateLinActivityTest {

    @After
    fun tearDown() = SignedInCloud.reset()

    @Test
    fun channelListedAndRenamed() {
        SignedInCloud.signIn()
        val channels = NDDalretia.getInstance().handler.pwdChannelService
        runBlocking { channels.createPwdChannel("pwd-1", PwdChannelConfig("categoryOthers", "3", "Kitchen")) }
        val activity = Robolectric.buildActivity(
            BrateLinActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), BrateLinActivity::class.java)
                .putExtras(DeviceEntryToBrateLinAction("pwd-1").arguments),
        ).setup().get()
        val count = activity.findViewById<TextView>(R.id.channel_count_label)!!
        waitFor { count.text.toString().takeIf { it.endsWith("(1/8)") } }

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val name = waitFor { activity.findViewById<TextInput>(R.id.channel_name_input)?.editText }
        waitFor { name.text.toString().takeIf { it == "Kitchen" } }
        name.setText("Garage")
        shadowOf(activity).clickMenuItem(R.id.action_save)

        val saved = waitFor { runBlocking { channels.getBrateLin("pwd-1").body }?.channels?.singleOrNull()?.takeIf { it.channelName == "Garage" } }
        assertEquals("3", saved.channelNumber)
    }

    companion object {
        lateinit var cloud: CloudStandIn

        @JvmStatic
        @BeforeClass
        fun startCloud() {
            cloud = SignedInCloud.start()
            cloud.addGateway(SignedInCloud.EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube",
                "devices":[{"uuid":"pwd-1","name":"Board","model":"PWDBoard","onlineStatus":1}]}""")
        }

        @JvmStatic
        @AfterClass
        fun stopCloud() = cloud.stop()
    }
}
