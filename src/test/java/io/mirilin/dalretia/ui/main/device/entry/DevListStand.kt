package io.mirilin.dalretia.ui.main.device.entry

import io.mirilin.dalretia.settleDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.screens.ListAdapterBase
import io.mirilin.dalretia.drag
import androidx.fragment.app.Fragment
import app.grid.ClickableViewHolder
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.repository.UserRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.product.dalretia.NDDalretia
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController

/**
 * What the device-list tests share: one cloud stand-in, whose endpoints the app reads when it
 * starts (so start() runs in a @BeforeClass), a signed-in account owning a gateway,
 * and MainActivity opened on its DEVICE tab.
 */
object DevListStand {
    const val EMAIL = "amy@localhost"
    lateinit var cloud: CloudStandIn

    /** One stand-in for the whole run: the app's singletons keep the endpoints they first read. */
    fun start() {
        if (::cloud.isInitialized) return
        cloud = CloudStandIn.start().apply { addAccount(EMAIL, "right-pass") }
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    /** Adds [gatewayJson] (NDGateway JSON with its "devices") to the account and signs it in. */
    fun signInWith(vararg gatewayJson: String) = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Robolectric starts no providers).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        gatewayJson.forEach { cloud.addGateway(EMAIL, it) }
        val signedIn = UserRepository.signInUser(EMAIL, "right-pass")
        DalretiaDatabase.getInstance().accountDao().updateAccount(signedIn.body!!)
        waitFor { UserAgent.accountInfo != null }
    }

    /** MainActivity as the splash opens it, then the bottom bar's DEVICE item clicked. */
    fun openDeviceTab(): ActivityController<MainActivity> = HomeRig.openMain(MainTab.DEVICE)

    /** The DEVICE tab's fragment, once the opened MainActivity has resumed it. */
    fun deviceEntry(activity: MainActivity): DeviceEntryFragment {
        var found: Fragment? = null
        waitFor {
            found = activity.supportFragmentManager.fragments.firstNotNullOfOrNull { host ->
                host.childFragmentManager.fragments.firstOrNull { it is DeviceEntryFragment && it.isResumed }
            }
            found != null
        }
        return found as DeviceEntryFragment
    }

    /** A row of the open card setting menu, as the sheet shows it. */
    fun menuRow(title: String): View {
        // The sheet once it shows over the screen (a loading dialog may still be the latest before it).
        var list: RecyclerView? = null
        waitFor {
            list = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById(R.id.recycler_view)
            list?.let { l -> (0 until l.childCount).any { title in texts(l.getChildAt(it)) } } == true
        }
        return list!!.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.first { title in texts(it) } }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs in with [gatewayJson] and opens the DEVICE tab, once it shows the shown gateway's cards. */
    fun deviceList(gatewayJson: String): DeviceEntryFragment {
        signInWith(gatewayJson)
        val fragment = deviceEntry(openDeviceTab().get())
        showGateway(fragment, Regex("\"uuid\":\"([^\"]+)").find(gatewayJson)!!.groupValues[1])
        waitFor { fragment.accessoryRecyclerView.childCount > 0 }
        return fragment
    }

    /** The holder of the card that shows the device [uuid], once the list binds it, the list dragged by a finger until the card shows whole. */
    inline fun <reified H> card(fragment: DeviceEntryFragment, uuid: String): H = card(fragment.accessoryRecyclerView, uuid)

    /** As [card] above, in the card list [cards] (the DEVICE tab's, or a PoC device's). */
    inline fun <reified H> card(cards: RecyclerView, uuid: String): H {
        val items = { (cards.adapter as ListAdapterBase).getItems() }
        waitFor { items().any { it is DeviceInfo && it.deviceUuid == uuid } }
        var holder: RecyclerView.ViewHolder? = null
        waitFor {
            val position = items().indexOfFirst { it is DeviceInfo && it.deviceUuid == uuid }
            holder = cards.findViewHolderForAdapterPosition(position)
            val view = holder?.itemView
            val up = view?.let { it.top >= 0 } ?: (position > (cards.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
            val distance = minOf(cards.height / 2f, view?.let { if (up) it.bottom - cards.height + 24f else 24f - it.top } ?: cards.height / 2f)
            // A finger lands again once a fling has run out (a tap during it would only stop it).
            val idle = cards.scrollState == RecyclerView.SCROLL_STATE_IDLE
            if (idle && (view == null || view.top < 0 || view.bottom > cards.height))
                cards.drag(cards.width / 2f, if (up) cards.height * 3 / 4f else cards.height / 4f, 0f, if (up) -distance else distance, 30)
            cards.scrollState == RecyclerView.SCROLL_STATE_IDLE && view != null && view.top >= 0 && view.bottom <= cards.height
        }
        return holder as H
    }

    /**
     * Swipes the gateway pager by finger, a page at a time, until it shows the page of [gatewayUuid]
     * and the card list lists that gateway's cards.
     */
    fun showGateway(fragment: DeviceEntryFragment, gatewayUuid: String) {
        val pager = fragment.binding.vpDeviceEntryWrapper
        waitFor { (pager.adapter as GatewayAdapter).items.any { (it as GatewayInfo).uuid == gatewayUuid } }
        var swipes = 0
        waitFor {
            val shown = fragment.deviceEntryViewModel.statusLiveData.value == gatewayUuid
            if (!shown && pager.isUserInputEnabled && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && swipes++ < 12)
                pager.drag(pager.width * 0.8f, pager.height / 2f, -pager.width * 0.6f, 0f, 20)
            shown
        }
    }

    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) = io.mirilin.dalretia.waitFor(timeoutMs, done)

    fun stopApp() {
        settleDatabase()
        NDDalretia.getInstance().hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        UserAgent.accountInfo = null
        // The app's repository singleton holds the DAO of the database closed above.
        HemsDeviceRepository.instance = null
    }
}
