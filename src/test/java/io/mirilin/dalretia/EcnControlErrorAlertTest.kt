package io.mirilin.dalretia

import android.app.NotificationManager
import android.content.Context
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.main.home.HomeRig
import io.mirilin.dalretia.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A control error an ECN device reports reaches the user as a notification, whatever screen is open. */
@RunWith(RobolectricTestRunner::class)
class EcnControlErrorAlertTest : AppOnStandIn() {

    @Test
    fun controlErrorPostsANotificationLinkingTheDeviceTab() {
        cloud.addAccount(EMAIL, "right-pass")
        // Gateway gw-1 holds one online device, ac-1, and the later report names that device.
        cloud.addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[{"uuid":"ac-1","name":"Living",
            "model":"AirCon","onlineStatus":1,"attributes":{"instanceCode":"1","manufacturerName":"Acme"}}]}""")
        signIn(EMAIL, "right-pass")
        HomeRig.openMain(MainTab.ACCOUNT)
        // The device list's sync, which stores the gateway and its devices (the device tab's part).
        val synced = CoroutineScope(Dispatchers.IO).async { HemsDeviceRepository.instance!!.syncGateways() }
        // The report is sent only once the devices are stored and the app holds a socket
        // connection, so the report has a device to match and a channel to arrive on.
        settle { synced.isCompleted && cloud.webSocket().appConnections() > 0 }

        cloud.reportDashboard(EMAIL, "ac-1", """{"status":{"code":400,"title":"Control failed","message":"No answer from the unit."}}""")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        settle { notifications.allNotifications.isNotEmpty() }
        // single() also fails the test if the report posts more than one notification.
        val alert = notifications.allNotifications.single()
        assertEquals("Control failed", shadowOf(alert).contentTitle)
        assertEquals("No answer from the unit.", shadowOf(alert).contentText)
        // Tapping the notification starts SplashActivity with a deep link that names the gateway,
        // not the device.
        val open = shadowOf(alert.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals("dalretia://io.mirilin.dalretia.enearch/device?gatewayUuid=gw-1", open.dataString)
    }

    companion object {
        const val EMAIL = "amy@localhost"
    }
}
