/*
 * Bundles the application context, notification helper and device-status view model with a started
 * flag that begins false.
 */
package app.notify

import android.content.Context
import app.device.status.DeviceStatusViewModel
import app.notification.NotificationHelper
import java.util.concurrent.atomic.AtomicBoolean

class NotificationState(
    val applicationContext: Context,
    val notificationHelper: NotificationHelper,
    val settings: DeviceStatusViewModel
) {
    val started = AtomicBoolean(false)
}
