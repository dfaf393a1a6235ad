package device.settings

import io.mirilin.dalretia.R
import android.content.Context
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.util.Log
import app.callback3.BundleCallback
import app.report.ReportEntry
import app.stats.DeviceSetupInfo
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy.SelectionResult
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import device.model.util.ToggleState
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.services.appsetting.AppSettingService
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import okio.AsyncTimeout
import org.json.JSONObject

class DeviceVariantConfig(
    val deviceType: Int
) : DeviceSetupInfo, ObjectConstructor<Any>, BundleCallback {

    /**
     * The secondary constructor always uses device type 16, which none of the named constants
     * match, so every per-type lookup takes its else branch.
     */
    constructor(storage: StorageManager, samWithReceiverResolvers: List<*>) : this(16) {
        // Reads a minified kotlin-reflect storage member that has no public counterpart.
        throw UnsupportedOperationException("kotlin-reflect storage: minified member")
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    fun getAppSettingData(service: AppSettingService): AppSettingRepository {
        // Double-checked lazy creation: the fast path skips the lock once an instance exists, and
        // the second read under the lock stops two threads from each building a repository.
        val instance = AppSettingRepository.instance
        if (instance != null) {
            return instance
        }
        // The lock is AppSettingRepository's companion, the one its getInstance takes, so the
        // check-and-create is exclusive among all callers.
        synchronized(AppSettingRepository) {
            val lockedInstance = AppSettingRepository.instance
            if (lockedInstance == null) {
                val newInstance = AppSettingRepository(service)
                AppSettingRepository.instance = newInstance
                return newInstance
            }
            return lockedInstance
        }
    }

    fun nowMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun getSize(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_opqrst
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty_3
            else -> R.string.device_variant_config_other
        }
    }

    fun getCodecInfo(index : Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * Returns the list of device settings items for the current device type.
     *
     * @return List of [ToggleState] items
     */
    override fun getEntries(): List<ToggleState> {
        // Each device type maps to a fixed list of toggles; DEVICE_TYPE_ATTO has none, and
        // unknown types reuse the same list as DEVICE_TYPE_MOTION_PIXI.
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> listOf(
                ToggleState(
                    R.string.base_repository_item,
                    LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal
                ),
                ToggleState(
                    R.string.base_repository_item_4
                ),
                ToggleState(
                    R.string.base_repository_item_2
                )
            )
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> listOf(
                ToggleState(
                    R.string.base_repository_item,
                    LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal
                ),
                ToggleState(
                    R.string.base_repository_item_2
                ),
                ToggleState(
                    R.string.device_variant_config_item
                ),
                ToggleState(
                    R.string.device_variant_config_item_2,
                    LinkPageURL.HOW_TO_TURN_ON_ECN.ordinal
                ),
                ToggleState(
                    R.string.device_variant_config_item_3
                )
            )
            DEVICE_TYPE_TAIPOWER_METER -> listOf(
                ToggleState(
                    R.string.base_repository_item,
                    LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal
                ),
                ToggleState(
                    R.string.base_repository_item_2
                ),
                ToggleState(
                    R.string.device_variant_config_item_4
                ),
                ToggleState(
                    R.string.device_variant_config_item_5
                )
            )
            DEVICE_TYPE_ATTO -> emptyList()
            else -> listOf(
                ToggleState(
                    R.string.base_repository_item,
                    LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal
                ),
                ToggleState(
                    R.string.base_repository_item_4
                ),
                ToggleState(
                    R.string.base_repository_item_2
                )
            )
        }
    }

    override fun getCount(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_4
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_4
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_opqrst_4
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_14_6
        }
    }

    /**
     * DEVICE_TYPE_TAIPOWER_METER has no icon, so callers must handle null.
     */
    override fun getPeak(): Int? {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_6
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_7
            DEVICE_TYPE_TAIPOWER_METER -> null
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_14_2
        }
    }

    override fun getMinimum(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_2
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_2
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_uvwxyz
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.device_variant_config_other_2
        }
    }

    fun isSecureAvcSupported
                (
        codecName: String,
        mimeType: String,
        capabilities: MediaCodecInfo.CodecCapabilities
    ): Boolean {
        // Only the codec name and MIME type are checked; the capabilities argument is not used.
        return "secure-playback".equals(codecName) && "video/avc".equals(mimeType)
    }

    fun getResourceIdentifier(context: Context, resourceName: String, isType: Boolean): Int {
        // Play services' remote module version lookup is a minified member with no public counterpart.
        throw UnsupportedOperationException("remote module version: minified Play services member")
    }

    fun compareVersions(
        context: Context,
        resourceName: String,
        other: DeviceVariantConfig
    ): SelectionResult {
        val result = SelectionResult()
        result.localVersion = other.getResourceType(context, resourceName)

        // A nonzero resource type looks the name up with isType false, otherwise with true.
        if (result.localVersion != 0) {
            result.remoteVersion = other.getResourceIdentifier(context, resourceName, false)
        } else {
            result.remoteVersion = other.getResourceIdentifier(context, resourceName, true)
        }

        val type = result.localVersion
        // Both lookups returning 0 means the resource was not found, which is reported as
        // comparison 0.
        if (type == 0) {
            if (result.remoteVersion == 0) {
                result.selection = 0
                return result
            }
        }

        val resourceType = result.localVersion
        // Otherwise the comparison is -1 when the type is at least the identifier and 1 when it is
        // smaller.
        if (resourceType >= result.remoteVersion) {
            result.selection = -1
            return result
        }

        result.selection = 1
        return result
    }

    fun supportsCodec(codecName: String, codecCapabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun getLimit(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.base_repository_12_7
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.base_repository_12_7
            DEVICE_TYPE_TAIPOWER_METER -> R.string.base_repository_12_7
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_12_7
        }
    }

    /**
     * Returns a pair of page index and total page count for the current device type.
     *
     * @return Pair of (pageIndex, totalPageCount)
     */
    override fun getPairAt(itemId: Int): Pair<Int, Int> {
        val pageMap =
            when (deviceType) {
                DEVICE_TYPE_MOTION_PIXI -> {
                    mapOf(
                        R.id.device_variant_config_item to 1,
                        R.id.scan_ble_device_text to 2,
                        R.id.device_variant_config_item_2 to 3
                    )
                }
                DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> {
                    mapOf(
                        R.id.device_variant_config_item to 1,
                        R.id.device_variant_config_item_7 to 2,
                        R.id.device_variant_config_item_2 to 3
                    )
                }
                DEVICE_TYPE_TAIPOWER_METER -> {
                    mapOf(
                        R.id.device_variant_config_item to 1,
                        R.id.device_variant_config_item_4 to 2,
                        R.id.device_variant_config_item_5 to 3,
                        R.id.device_variant_config_item_6 to 4,
                        R.id.device_variant_config_item_2 to 5
                    )
                }
                DEVICE_TYPE_ATTO -> {
                    mapOf(
                        R.id.device_variant_config_item_3 to 1,
                        R.id.device_variant_config_item_8 to 2
                    )
                }
                else -> {
                    mapOf(
                        R.id.device_variant_config_item to 1,
                        R.id.scan_ble_device_text to 2,
                        R.id.device_variant_config_item_2 to 3
                    )
                }
            }
        // An itemId not in the map falls back to page 1; the count is always the size of the
        // chosen map, e.g. 5 for DEVICE_TYPE_TAIPOWER_METER and 2 for DEVICE_TYPE_ATTO.
        val pageIndex = pageMap[itemId] ?: 1
        val pageCount = pageMap.size

        return Pair(pageIndex, pageCount)
    }

    /**
     * Only DEVICE_TYPE_ATTO has an optional resource; every other type returns null.
     */
    override fun getAverage(): Int? {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> null
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> null
            DEVICE_TYPE_TAIPOWER_METER -> null
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty_2
            else -> null
        }
    }

    fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    fun parseSettings(
        doc: Any?,
        json: JSONObject
    ): ReportEntry {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        // getJSONObject and getString throw JSONException when "fabric", "app", "features" or the
        // named string fields are missing, while the opt* reads fall back to their defaults.
        val fabric = json.getJSONObject("fabric")
        val app = json.getJSONObject("app")
        val isNewApp = "new".equals(app.getString("status"))

        fabric.getString("bundle_id")
        fabric.getString("org_id")

        if (!isNewApp) {
            Locale.US
        }
        Locale.US

        app.optBoolean("update_required", false)
        app.optInt("report_upload_variant", 0)
        app.optInt("native_report_upload_variant", 0)

        // The session, feature and collection values are Crashlytics settings classes that exist
        // in no library.
        throw UnsupportedOperationException("Crashlytics settings: minified Crashlytics classes")

        val features = json.getJSONObject("features")
        val collectReports = features.optBoolean("collect_reports", true)

        // An explicit "expires_at" wins; otherwise expiry is now plus cache_duration seconds, e.g.
        // the default 3600 gives now + 3,600,000 ms.
        val expiresAtMillis = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            System.currentTimeMillis() + (cacheDuration * 1000L)
        }
    }

    override fun getOffset(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_7
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_8
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_uvwxyz_3
            DEVICE_TYPE_ATTO -> R.string.base_repository_14_3
            else -> R.string.base_repository_14_3
        }
    }

    fun getResourceType(context: Context, resourceName: String): Int {
        return DynamiteModule.getLocalVersion(context,  resourceName)
    }

    override fun getStep(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.base_repository_12_8
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.base_repository_12_8
            DEVICE_TYPE_TAIPOWER_METER -> R.string.base_repository_12_8
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_12_8
        }
    }

    override fun getTotal(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_3
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_3
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_uvwxyz_2
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.device_variant_config_other_3
        }
    }

    override fun getMaximum(): Int {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.device_variant_config_device_type_klmn_5
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_5
            DEVICE_TYPE_TAIPOWER_METER -> R.string.device_variant_config_device_type_opqrst_5
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_14_7
        }
    }

    override fun accept(parameters: Bundle) {
        // The message is written only when the "FirebaseCrashlytics" tag is loggable at DEBUG
        // level; the bundle is never read.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * DEVICE_TYPE_TAIPOWER_METER has no hint and returns null.
     */
    override fun getLatest(): Int? {
        return when (deviceType) {
            DEVICE_TYPE_MOTION_PIXI -> R.string.base_repository_13_7
            DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER -> R.string.device_variant_config_device_type_opqrst_6
            DEVICE_TYPE_TAIPOWER_METER -> null
            DEVICE_TYPE_ATTO -> R.string.device_variant_config_device_type_empty
            else -> R.string.base_repository_13_7
        }
    }

    fun isDebugMode(): Boolean {
        return false
    }

    /**
     * The container depends on deviceType: 19 gives a ConcurrentHashMap, 20 a LinkedTreeMap, and
     * every other value, including the named device types, an ArrayDeque.
     */
    override fun construct(): Any {
        return when (deviceType) {
            19 -> ConcurrentHashMap<Any?, Any?>()
            20 -> LinkedTreeMap<Any?, Any?>()
            else -> ArrayDeque<Any?>()
        }
    }

    companion object {
        @JvmField
        var sharedInstance: DeviceVariantConfig? = null

        @JvmField
        var fallbackInstance: DeviceVariantConfig? = null

        // Device types
        private const val DEVICE_TYPE_MOTION_PIXI = 11
        private const val DEVICE_TYPE_RATOC_PELLEVIO_CONTROLLER = 12
        private const val DEVICE_TYPE_TAIPOWER_METER = 13
        private const val DEVICE_TYPE_ATTO = 14

        /**
         * Waits for the first queued node to time out and removes it from the queue.
         * Returns the head node when the queue stayed empty for the whole idle period,
         * or null when the wait ended early.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Callers are expected to hold InputConfig.lock; the head sentinel is created by
            // scheduleTimeout, so this throws if called before any node was scheduled.
            // An empty queue means the watchdog is idle: wait once for the idle period and report
            // the head itself only if nothing arrived and the full period really elapsed.
            // Both checks are needed because await can return early on a signal or spuriously;
            // a null return tells the caller to loop and try again.
            // The list is sorted by timeoutAt, so only the first node can be due; if it is still
            // in the future, sleep until then and let the caller re-check, since a new earlier
            // node may have been inserted meanwhile.
            // The node is due: unlink it from the front, clear its link so it holds no reference
            // into the queue, and mark it with state 2 before handing it back.
            // The queue head, links, lock and watchdog are private members of okio.AsyncTimeout.
            throw UnsupportedOperationException("okio timeout queue wait: private okio members")
        }

        /**
         * Inserts the node into the queue ordered by its timeout, starting the watchdog
         * thread on first use.
         */
        @JvmStatic
        fun scheduleTimeout(node: AsyncTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // The sentinel head and the daemon watchdog thread are created once, on first
            // scheduling; being a daemon, the thread never keeps the process alive.
            // With both a timeout and a deadline the earlier one wins, e.g. timeout 5s and
            // deadline 3s from now gives timeoutAt = now + 3s.
            // Scheduling with neither a timeout nor a deadline is a caller error; such nodes
            // must never enter the queue.
            // Comparisons use offsets from now rather than raw nanoTime values, so the ordering
            // stays correct if System.nanoTime wraps around.
            // Only a new front node changes how long the watchdog should sleep, so it is woken
            // only in that case.
            // The queue head, links, lock and watchdog are private members of okio.AsyncTimeout.
            throw UnsupportedOperationException("okio timeout queue insert: private okio members")
        }
    }
}
