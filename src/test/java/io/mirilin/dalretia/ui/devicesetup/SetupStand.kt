package io.mirilin.dalretia.ui.devicesetup

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.SystemClock
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import ble.GatewayBleStandIn
import androidx.appcompat.widget.Toolbar
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import org.junit.Assert.assertEquals
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.api.impl.extra.user.ioe.MiriLinUserAgentImpl
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.graphics.Rect
import android.widget.ScrollView
import io.mirilin.dalretia.drag
import io.mirilin.dalretia.runLooper
import io.mirilin.dalretia.tap
import app.devicesetup3.DeviceItem
import app.devicesetup3.SetupCheckAdapter
import app.devicesetup3.DeviceListAdapter
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment

/**
 * What the setup tests share: one cloud stand-in per test class (its endpoints are read when the
 * application starts, so start() runs in a @BeforeClass), a signed-in account, and
 * DeviceSetupActivity opened from the device tab's Add.
 */
object SetupStand {
    const val EMAIL = "amy@localhost"
    lateinit var cloud: CloudStandIn
    /** The MainActivity the last setup was opened from, stopped behind it. */
    lateinit var main: org.robolectric.android.controller.ActivityController<io.mirilin.dalretia.ui.main.MainActivity>

    fun start() {
        cloud = CloudStandIn.start().apply { addAccount(EMAIL, "right-pass") }
        System.setProperty("dalretia.endpoint", cloud.baseUrl())
        System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
    }

    /**
     * Signs in against this class's stand-in and stores the account as the sign-in screen does
     * (through the SDK's user agent: UserRepository keeps the first test class's client and DAO).
     */
    fun signIn() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Analytics reads the default app).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val body = MiriLinUserAgentImpl().signIn(NDSignInUserConfig("", EMAIL, "right-pass", "")).body!!.data
        DalretiaDatabase.getInstance().accountDao().updateAccount(
            AccountInfo(body.userUuid, EMAIL, "amy", body.accessToken, body.refreshToken, uuid = body.userUuid))
        waitFor { UserAgent.accountInfo != null }
    }

    /**
     * The setup as the user starts it: MainActivity, its DEVICE tab tapped, then the Add item of the
     * device list's toolbar; the activity that item starts, run with the intent it was started by.
     */
    fun openFromAdd(): DeviceSetupActivity {
        val controller = HomeRig.openMain(MainTab.DEVICE).also { this.main = it }
        val main = controller.get()
        // The user sees the account's gateways on the tab (stored by the device list) before Add.
        val owned = ((cloud.gateways(EMAIL) as Map<*, *>)["gateways"] as List<*>).size
        waitFor { runBlocking { io.mirilin.dalretia.data.devices.HemsDeviceRepository.instance?.gatewayDao?.getAll()?.size ?: 0 } >= owned }
        var add: View? = null
        waitFor {
            add = main.findViewById<Toolbar>(R.id.include_toolbar)?.findViewById(R.id.menu_device_entry_add)
            add?.isShown == true && add!!.width > 0
        }
        add!!.tap()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(DeviceSetupActivity::class.java.name, started.component!!.className)
        // The device list goes behind the setup, as the system stops an activity another covers.
        controller.pause().stop()
        return Robolectric.buildActivity(DeviceSetupActivity::class.java, started).setup().get()
    }

    /** Taps [type] on the setup's type list, as the user picks it. */
    fun DeviceSetupActivity.chooseType(type: NDAvailableDevice) {
        val list = findViewById<RecyclerView>(R.id.add_device_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        tapRow(list, (list.adapter as DeviceListAdapter).getItems().indexOfFirst { (it as? DeviceItem)?.device == type })
    }

    /**
     * Signed in, the setup opened and [type] picked; then the check screen's Next and the gateway
     * sheet's connect button for the account's one gateway (the sheet lists the gateways the
     * device list stored).
     */
    fun openThroughGateway(type: NDAvailableDevice): DeviceSetupActivity = signIn().let { openFromAdd() }.apply {
        chooseType(type)
        (screen() as DeviceSetupCheckFragment).binding.let { passChecks(it.recyclerView, it.primaryButton) }
        waitFor { dialogWith(R.id.gateways_recycler_view)?.findViewById<RecyclerView>(R.id.gateways_recycler_view)?.adapter != null }
        val sheet = dialogWith(R.id.gateways_recycler_view)!!
        tapRow(sheet.findViewById(R.id.gateways_recycler_view), 0, R.id.connectButton)
        // The chosen gateway's sheet closes.
        waitFor { !sheet.isShowing }
    }

    fun DeviceSetupActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.device_setup_nav_host) as NavHostFragment).navController

    /** The fragment the setup's nav host shows now (a frame run first: what is queued behind a pending layout runs too). */
    fun DeviceSetupActivity.screen(): Fragment {
        runLooper()
        return (supportFragmentManager.findFragmentById(R.id.device_setup_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    /** The shown dialog or sheet holding [id] (the start's Play services notice may have come up after it). */
    fun dialogWith(id: Int): android.app.Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /** A check screen's items ticked by finger where not ticked yet (its Next waits for all of them), then its Next. */
    fun passChecks(list: RecyclerView, next: View) {
        waitFor { list.adapter != null }
        val items = (list.adapter as SetupCheckAdapter).mSetupCheckItems
        for (i in items.indices) if (!items[i].pending) tapRow(list, i, R.id.checkBox)
        waitFor { next.isEnabled }
        tapShown(next)
    }

    /**
     * Taps row [position] of [list], or its view [viewId], as the user does: the screen dragged by a
     * finger until the row lies whole in its window, then tapped at its centre.
     */
    fun tapRow(list: RecyclerView, position: Int = 0, viewId: Int? = null) {
        waitFor { (list.adapter?.itemCount ?: 0) > position }
        repeat(40) {
            runLooper()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView
            val target = if (row == null || viewId == null) row else row.findViewById(viewId)
            if (target != null && whole(target)) return target.tap().also { runLooper() }
            val first = (0 until list.childCount).minOfOrNull { list.getChildAdapterPosition(list.getChildAt(it)) } ?: 0
            reveal(target ?: list, position > first)
        }
        throw AssertionError("row $position of the list is not shown")
    }

    /** Taps [view] as the user does: the screen dragged by a finger until it lies whole in its window. */
    fun tapShown(view: View) {
        repeat(40) {
            runLooper()
            if (whole(view) || !view.isShown) return view.tap().also { runLooper() }
            reveal(view, true)
        }
        view.tap()
    }

    private fun whole(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }

    /**
     * A finger drags the nearest scrolling parent of [view] a third of its shown height: up when
     * the view lies below what it shows (or, not laid out, when [down]), else down.
     */
    private fun reveal(view: View, down: Boolean) {
        // The nearest list or scroll that moves, else a sheet (dragged up to open it whole).
        val scroller = generateSequence(view) { it.parent as? View }
            .firstOrNull { it is ScrollView || (it is RecyclerView && (it.canScrollVertically(1) || it.canScrollVertically(-1))) }
            ?: generateSequence(view) { it.parent as? View }.firstOrNull { it.id == com.google.android.material.R.id.design_bottom_sheet } ?: view
        val shown = Rect().also { scroller.getGlobalVisibleRect(it) }
        val at = IntArray(2).also { scroller.getLocationInWindow(it) }
        val top = IntArray(2).also { view.getLocationInWindow(it) }[1]
        val up = if (view === scroller || view.width == 0) down else top + view.height / 2 > shown.centerY()
        scroller.drag(shown.exactCenterX() - at[0], shown.exactCenterY() - at[1], 0f, (if (up) -1 else 1) * shown.height() / 3f, 20)
        // The finger lifted, the list's fling runs out (a tap during it only stops it): the view comes to rest. A
        // ScrollView moves its fling on as each frame draws it, and no frame draws here: computeScroll stands for the draw.
        runLooper(500)
        val y = { IntArray(2).also { view.getLocationInWindow(it) }[1] }
        repeat(25) { val was = y(); runLooper(100); scroller.computeScroll(); if (y() == was) return }
    }

    /**
     * Waits until [done], the app's clock going on with the time waited: the main looper runs what
     * falls due meanwhile (a coroutine's delay, a timer), as on a phone.
     */
    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) = io.mirilin.dalretia.waitFor(timeoutMs, done)

    fun stopApp() = DetailStand.stopApp()

    /** The phone's Bluetooth as a BLE scan finds it ready: LE present, switched on, scan and connect granted. */
    fun bleOn(): BluetoothAdapter {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        return (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.also { shadowOf(it).setEnabled(true) }
    }

    /**
     * [gateway] in the phone's range: its advertisement reaches the running scans, and each GATT
     * connection to it (Robolectric's shadow connection) talks to it.
     */
    fun advertise(gateway: GatewayBleStandIn) {
        val adapter = bleOn()
        val device = adapter.getRemoteDevice(gateway.mac)
        shadowOf(device).setGattConnectionInterceptor { gatt ->
            val link = shadowOf(gatt)
            link.addDiscoverableService(gateway.service())
            link.setGattCallback(gateway.link(link.gattCallback))
            link.notifyConnection(gateway.mac)
        }
        val result = ScanResult(device, ScanRecord.parseFromBytes(gateway.advertisement()), -50, SystemClock.elapsedRealtimeNanos())
        waitFor { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /** Bluetooth on, the phone on Wi-Fi (the gateway scan's next step asks for it). */
    fun phoneReady() {
        bleOn()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val phone = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(phone).setNetworkCapabilities(phone.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }
}
