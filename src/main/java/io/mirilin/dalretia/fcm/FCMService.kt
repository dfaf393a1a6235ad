/*
 * Receives push messages, parses their JSON "message" field into a PushedMessage, and shows a
 * system notification that opens the app when tapped. sendNotification chooses the launch intents
 * and the icon from the message contents. It records the event in the local database, or triggers
 * a sync, on a background coroutine, and picks the notification channel from the alert category.
 * New tokens are forwarded to the backend through the Context extension in the same package.
 */
package io.mirilin.dalretia.fcm

import android.content.Intent
import android.net.Uri
import android.util.Log

import app.notification.HiltFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.repository.NotificationRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.ui.extension.datamodel.toNDEventInfo
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.MainTab
import io.mirilin.dalretia.ui.splash.SplashActivity
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.fcm.model.PushedNotification.PushedData.PushedMessage

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.notification.NotificationHelper

@AndroidEntryPoint
internal class FCMService : HiltFirebaseMessagingService() {

    @Inject
    lateinit var notificationRepository: NotificationRepository

    /**
     * Icons for failed-device notifications, keyed by model; any model not in the map gets a null
     * icon.
     */
    private val deviceIcons = mapOf<NDDeviceModel, Int>(
        NDDeviceModel.ATTO to R.drawable.ic_status_bulb
    )

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a "message" entry, or whose JSON parses to null, are dropped silently;
        // parse exceptions are only logged.
        remoteMessage.data["message"]?.let { message ->
            try {
                DalretiaMoshiProvider.moshi.adapter(PushedMessage::class.java).fromJson(message)?.let {
                    sendNotification(this, it)
                    return
                }
            } catch (e: Exception) {
                Log.w("FCMService", "error: $message")
                e.printStackTrace()
            }
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    /**
     * Builds the intent list and icon, stores or syncs the event, then hands everything to
     * NotificationHelper.
     */
    fun sendNotification(service: FCMService, message: PushedMessage) {
        val intents = mutableListOf<Intent>()
        // The when yields the small icon. Only the failed-device branch can produce one; the other
        // branches give null.
        val icon = when {
            message.failedDevice != null -> {
                message.failedDevice?.let { failedDevice ->
                    intents += Intent(service, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                        val deepLinkUri = Uri.Builder().run {
                            scheme("dalretia")
                            authority("io.mirilin.dalretia.enearch")
                            appendPath(MainTab.DEVICE.raw)
                            appendQueryParameter("model", failedDevice.model.raw)
                            appendQueryParameter("deviceUuid", failedDevice.uuid)
                            appendQueryParameter("gatewayUuid", failedDevice.uuid)
                            appendQueryParameter("triggerFrom", failedDevice.triggerFrom?.getRaw())
                        }
                        data = deepLinkUri.build()
                    }
                    // This is the result of the let and so of the branch: null when deviceIcons
                    // has no entry for the model.
                    deviceIcons[failedDevice.model]
                }
            }
            message.device != null -> {
                val device = message.device
                // A camera device yields two intents: MainActivity opened on the device tab, then
                // Splash carrying a camera deep link. Both are passed to the helper in that order.
                if (device != null && device.scope == NDDeviceScope.CAMERA) {
                    val activityIntent = Intent(service, MainActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("initialTab", MainTab.DEVICE.tabId)
                    }
                    intents += activityIntent

                    val intent = Intent(service, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                        val deepLinkUri = Uri.Builder().run {
                            scheme("dalretia")
                            authority("io.mirilin.dalretia.enearch")
                            appendPath(MainTab.DEVICE.raw)
                            appendQueryParameter("model", NDDeviceModel.CAM.raw)
                            appendQueryParameter("gatewayUuid", device.gatewayUuid)
                            appendQueryParameter("deviceUuid", device.deviceUuid)
                        }

                        data = deepLinkUri.build()
                    }
                    intents += intent
                } else {
                    // Non-camera devices, like the else branch, open Splash in a fresh task and
                    // clear any existing one.
                    intents += Intent(service, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }
                null
            }
            else -> {
                intents += Intent(service, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                null
            }
        }

        // Runs alongside the notification display. A message that converts to NDEventInfo is
        // inserted directly; otherwise the repository fetches the latest event. The scope is not
        // retained.
        CoroutineScope(Dispatchers.IO).launch {
            val eventInfo = message.toNDEventInfo()
            if (eventInfo != null) {
                DalretiaDatabase.getInstance().eventDao().insertEvents(listOf(eventInfo))
            } else {
                notificationRepository.syncLatestEvent()
            }
        }

        // A category matching an NDDeviceScope constant name exactly (valueOf is case-sensitive)
        // goes to event_channel. For any other text valueOf throws, and then "post" maps to
        // article_channel and everything else to general_channel.
        val category = try {
            NDDeviceScope.valueOf(message.aps.category)
            "event_channel"
        } catch (e: Exception) {
            if (message.aps.category == "post") "article_channel" else "general_channel"
        }
        NotificationHelper.getInstance(service).showNotification(
            title = message.aps.alert.title,
            desc = message.aps.alert.body,
            intents = intents,
            channel = category,
            resId = icon
        )
    }
}
