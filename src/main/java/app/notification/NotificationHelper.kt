/*
 * Posts system notifications for the app. On API 26+, construction registers three high-importance
 * channels with sound, lights and vibration. showNotification turns its intents into a back-stack
 * PendingIntent and picks a large icon: the default bitmap, a weakly cached one, or one decoded
 * from the resource. It silences a notification that follows the previous one within a second and
 * posts it under an id drawn from a counter persisted in Preference, so ids keep increasing across
 * restarts. The companion keeps one process-wide helper.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import io.mirilin.dalretia.R
import io.mirilin.dalretia.fcm.NotificationPreference
import io.mirilin.dalretia.storage.preference.Preference
import java.lang.ref.WeakReference

class NotificationHelper(context: Context) : ContextWrapper(context) {
    /**
     * Milliseconds of the previous showNotification call on this helper; starting at 0 makes the
     * first gap huge, so the first notification is never muted.
     */
    private var lastNotificationTime: Long = 0

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the icon ids and
     * iconCache declared below are set and must not use them.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)!!

            var channelName = getString(R.string.noti_channel_general)
            createChannel(sound, channelName, "general_channel")
            channelName = getString(R.string.noti_channel_article)
            createChannel(sound, channelName, "article_channel")
            channelName = getString(R.string.noti_channel_event)
            createChannel(sound, channelName, "event_channel")
        }
    }

    /**
     * Create Notification Channel. (API level 26+)
     */
    private fun createChannel(sound: Uri, channelName: String, channelId: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // Per the platform vibration pattern format, the first value is the delay before
            // vibrating, then values alternate on and off durations in milliseconds.
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            val soundAttributes = AudioAttributes.Builder().build()
            notificationChannel.setSound(sound, soundAttributes)
            val manager = NotificationManagerCompat.from(this)
            // Creating a channel whose id already exists does not reset its sound or vibration, so
            // these settings take effect only the first time each id is registered.
            manager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Get Next unique Message id for notification.
     *
     * @return the next id, wrapping to 0 when it reaches [Int.MAX_VALUE]
     */
    private fun nextMessageId(): Int {
        // The counter is read from and written back to Preference on every call. For example, a
        // stored 41 returns and stores 42, and a stored Int.MAX_VALUE - 1 gives 0.
        val pref = Preference.read(this, NotificationPreference::class.java)
        var msgId = pref.messageId + 1
        if (msgId == Int.MAX_VALUE) {
            msgId = 0
        }
        pref.messageId = msgId
        Preference.write(this, pref)
        return msgId
    }

    /**
     * show notification
     *
     * @param intents notification view will handle this intents
     * @param resId   resource id for large icon
     */
    fun showNotification(
        title: String?, desc: String?, intents: List<Intent>,
        channel: String, resId: Int?
    ) {
        // From API 31 a PendingIntent must declare its mutability; FLAG_UPDATE_CURRENT makes a
        // matching existing PendingIntent take the new extras.
        val flags: Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        val builder = TaskStackBuilder.create(this)
        for (intent in intents) {
            builder.addNextIntent(intent)
        }
        // The request code and the notification id come from two separate nextMessageId calls, so
        // each notification uses two ids. A stored 10 gives request code 11 and notification id
        // 12.
        val pendingIntent = builder.getPendingIntent(nextMessageId(), flags)
        val currentTime = System.currentTimeMillis()
        // a notification within a second of the previous one stays silent
        val muted = currentTime - lastNotificationTime in (0..999)
        lastNotificationTime = currentTime
        // Null parts become empty strings, so a null title with desc "x" gives " x".
        val ticker = "${title ?: ""} ${desc ?: ""}"
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            applicationContext, channel
        )
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(desc)
        notificationBuilder.setContentIntent(pendingIntent)
        val style = NotificationCompat.BigTextStyle().bigText(desc)
        notificationBuilder.setStyle(style)
        notificationBuilder.setTicker(ticker)
        notificationBuilder.setWhen(currentTime)
        notificationBuilder.setCategory(Notification.CATEGORY_ALARM)
        notificationBuilder.setSmallIcon(resIdSmallIcon)
        var largeIcon: Bitmap?
        if (resId == null) {
            largeIcon = defaultLargeIcon
        } else {
            largeIcon = try {
                // The default icon's resource reuses the lazily decoded bitmap instead of adding
                // it to iconCache.
                if (resId == resIdLargeIcon) {
                    defaultLargeIcon
                } else {
                    // A weak reference returns null once its bitmap has been collected, and the
                    // resource is then decoded again and re-cached.
                    val cached: Bitmap? = iconCache[resId]?.get()
                    cached
                        ?: ContextCompat.getDrawable(this, resId)?.toBitmap()
                                ?.also {
                                    iconCache[resId] = WeakReference(it)
                                }
                }
            } catch (t: Throwable) {
                // Any failure, including a missing resource, falls back to the default icon.
                Log.i(TAG, "fail to decode $resId")
                defaultLargeIcon
            }
            // getDrawable can return null, which would otherwise leave no large icon.
            largeIcon = largeIcon ?: defaultLargeIcon
        }
        notificationBuilder.setLargeIcon(largeIcon)
        // On API 26+ the channel's sound setting governs playback, so skipping setSound silences
        // mainly on older versions.
        if (!muted) {
            notificationBuilder.setSound(sound)
        }
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(nextMessageId(), notificationBuilder.build())
    }

    val resIdSmallIcon = R.drawable.noti_icon
    val resIdLargeIcon = R.drawable.noti_icon_large

    /**
     * Decoded only on first use, then kept for the life of the helper.
     */
    private val defaultLargeIcon: Bitmap by lazy {
        BitmapFactory.decodeResource(resources, resIdLargeIcon)
    }

    /**
     * Weak values let the garbage collector reclaim icons between notifications.
     */
    private val iconCache = HashMap<Int, WeakReference<Bitmap>>()

    companion object {
        private const val TAG = "NotificationHelper"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        var instance: NotificationHelper? = null
        // Only the first caller's context is wrapped; later calls return the same helper whatever
        // context they pass.
        fun getInstance(context: Context): NotificationHelper {
            return instance ?: synchronized(this) {
                instance ?: NotificationHelper(context).also { instance = it }
            }
        }
    }
}
