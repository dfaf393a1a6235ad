package io.mirilin.dalretia.ui.main.device.entry

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.cloud
import io.mirilin.dalretia.ui.main.device.entry.DevListStand.waitFor
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J19: the DEVICE tab of MainActivity with a signed-in account: the gateway pager and the cards
 * of the shown gateway's accessories, read from the cloud through the app's repositories.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEntryFragmentTest {

    @After
    fun tearDown() = DevListStand.stopApp()

    @Test
    fun deviceTabShowsTheGatewayAndItsAccessoryCards() {
        DevListStand.signInWith(GATEWAY)
        val activity = DevListStand.openDeviceTab().get()
        val fragment = deviceEntry(activity)
        val pager = fragment.binding.vpDeviceEntryWrapper
        waitFor { (pager.adapter as GatewayAdapter).items.isNotEmpty() }
        assertEquals("Home", (pager.adapter!! as GatewayAdapter).items.map { (it as io.mirilin.dalretia.storage.db.data.GatewayInfo).name }.single())
        val cards = fragment.accessoryRecyclerView
        try { waitFor { texts(cards).contains("Living room") } } finally {
            println("DBG status=" + fragment.deviceEntryViewModel.statusLiveData.value + " count=" + cards.adapter?.itemCount + " children=" + cards.childCount + " h=" + cards.height + " texts=" + texts(cards))
            var v: View? = cards; while (v != null) { println("DBG " + v.javaClass.simpleName + " " + v.width + "x" + v.height + " vis=" + v.visibility + " lp=" + v.layoutParams?.height); v = v.parent as? View }
        }
    }

    private fun deviceEntry(activity: MainActivity): DeviceEntryFragment {
        var found: Fragment? = null
        waitFor {
            found = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { host ->
                host.childFragmentManager.fragments.firstOrNull { it is DeviceEntryFragment && it.isResumed }
            }
            found != null
        }
        return found as DeviceEntryFragment
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val GATEWAY = """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"thermo-1","name":"Living room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:01"}}]}"""

        @BeforeClass @JvmStatic
        fun startCloud() = DevListStand.start()
    }
}
