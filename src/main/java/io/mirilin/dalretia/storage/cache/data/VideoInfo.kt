/*
 * Describes one stored camera video as a Room row keyed by host, camera and video id together,
 * also shown as a ListItem; expiry checks add a fixed week to its upload epoch milliseconds and
 * compare that against the current clock on every call.
 */
package io.mirilin.dalretia.storage.cache.data

import android.graphics.Bitmap

import android.text.format.DateUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import app.grid.ListItem

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Entity(
    primaryKeys = ["host_uuid", "camera_uuid", "video_id"],
    tableName = "video"
)
data class VideoInfo(

    @ColumnInfo(name = "host_uuid")
    val hostUuid: String = "",

    @ColumnInfo(name = "camera_uuid")
    val uuid: String = "",

    @ColumnInfo(name = "video_id")
    val videoId: String = "",

    @ColumnInfo(name = "video_url")
    val videoUrl: String? = null,

    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String? = null,

    @ColumnInfo(name = "upload_at")
    val uploadAt: Long = 0,

    @ColumnInfo(name = "trigger_device_uuid")
    val triggerDeviceUuid: String = "",

    @ColumnInfo(name = "trigger_device_model")
    val triggerDeviceModel: NDDeviceModel,

    @ColumnInfo(name = "trigger_device_name")
    val triggerDeviceName: String = ""

) : ListItem {


    /**
     * Held only in memory; Room skips it, so it is null after a row is loaded.
     */
    @Ignore
    var decryptThumbnail: Bitmap? = null


    //有效期一周
    fun getExpireAt(): Long {
        // 7 days × 86,400,000 ms per day gives 604,800,000 ms.
        return uploadAt + 604800000L
    }

    fun isExpired(): Boolean {
        // Strict comparison: at exactly the expiry instant the video is not yet expired.
        return getExpireAt() < Calendar.getInstance().timeInMillis
    }

    //是否即将过期(剩下的有效日期小于1天)
    val toBeExpired: Boolean
        get() {
            val rest = getExpireAt() - Calendar.getInstance().timeInMillis
            // Both bounds are inclusive; an already expired video has a negative rest and returns
            // false.
            return rest in 0L..DateUtils.DAY_IN_MILLIS
        }

    fun getUploadDate(): Date {
        return Date(uploadAt)
    }

    fun uploadDate(pattern: String, locale: Locale = Locale.getDefault()): String {
        return SimpleDateFormat(pattern, locale).format(getUploadDate())
    }

}
