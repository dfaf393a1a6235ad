/*
 * Carries per-platform update versions, either of which may be null. It turns Android version
 * strings into integers as major*1000000 + minor*10000 + patch. Non-numeric parts become 0, parts
 * after the third are ignored, and any failure yields 0.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpdateInfo(
    @field:Json(name = "android") val android: UpdateVersion?,
    @field:Json(name = "ios") val ios: UpdateVersion?,
) {
    // Encodes "major.minor.patch" as major * 1000000 + minor * 10000 + patch
    fun getAndroidLatestVersionCode(): Int {
        try {
            // A null version becomes "", which splits into one element, so numbers[1] throws and 0
            // is returned. "1.2.3" gives 1020003, "1.2.x" gives 1020000, and "2.5" gives 0.
            val splits = (android?.latestVersion ?: "").split(".")
            val numbers = splits.map { it.toIntOrNull() ?: 0 }
            return numbers[0] * 1000000 + numbers[1] * 10000 + numbers[2]
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Uses the same encoding for minVersion, so its result compares on the same scale as the
     * latest code.
     */
    fun getAndroidMinVersionCode(): Int {
        try {
            val splits = (android?.minVersion ?: "").split(".")
            val numbers = splits.map { it.toIntOrNull() ?: 0 }
            return numbers[0] * 1000000 + numbers[1] * 10000 + numbers[2]
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }
}
