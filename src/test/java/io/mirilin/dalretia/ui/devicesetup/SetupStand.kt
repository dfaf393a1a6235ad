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
import android.os.Looper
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
import app.devicesetup3.DeviceItem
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
        val main = HomeRig.openMain(MainTab.DEVICE).get()
        var add: View? = null
        waitFor {
            main.window.decorView.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
            add = main.findViewById<Toolbar>(R.id.include_toolbar)?.findViewById(R.id.menu_device_entry_add)
            add?.isShown == true
        }
        add!!.performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(DeviceSetupActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(DeviceSetupActivity::class.java, started).setup().get()
    }

    /** Taps [type] on the setup's type list, as the user picks it. */
    fun DeviceSetupActivity.chooseType(type: NDAvailableDevice) {
        val list = findViewById<RecyclerView>(R.id.add_device_list)!!
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        clickRow(list, (list.adapter as DeviceListAdapter).getItems().indexOfFirst { (it as? DeviceItem)?.device == type })
    }

    /**
     * Signed in, the setup opened and [type] picked; then the check screen's Next and the gateway
     * sheet's connect button for the account's one gateway (the sheet lists the gateways the
     * device list stored).
     */
    fun openThroughGateway(type: NDAvailableDevice): DeviceSetupActivity = signIn().let { openFromAdd() }.apply {
        chooseType(type)
        (screen() as DeviceSetupCheckFragment).binding.primaryButton.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.gateways_recycler_view)?.adapter != null }
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.gateways_recycler_view), 0, R.id.connectButton)
    }

    fun DeviceSetupActivity.navController() =
        (supportFragmentManager.findFragmentById(R.id.device_setup_nav_host) as NavHostFragment).navController

    /** The fragment the setup's nav host shows now. */
    fun DeviceSetupActivity.screen(): Fragment {
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentById(R.id.device_setup_nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Taps row [position] of [list], or its view [viewId], once it is bound (laid out at a fixed
     * size first: the generated layouts stack several lists).
     */
    fun clickRow(list: RecyclerView, position: Int = 0, viewId: Int? = null) {
        waitFor {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (viewId == null) row else row.findViewById<View>(viewId)!!).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) = DetailStand.waitFor(timeoutMs, done)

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
