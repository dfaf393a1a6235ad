/*
 * Gathers several unrelated roles in one class whose variant number picks the behavior: it trims
 * long stack traces, chooses between local and remote module versions, opens media codecs, builds
 * empty collections for Gson, and maps each variant to string resource ids, toggle entries and
 * view positions. Companion helpers build okio ByteStrings from text, bytes, hex and Base64, and
 * forward history and aggregate queries to the handler of the shared NDDalretia instance. Four
 * getters lazily create process-wide singletons stored in the other classes' instance fields,
 * locking on this while they do. The object keeps no state besides variant, so its methods need no
 * call order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// okio keeps ByteString's constructor and its cached utf8 field internal.

package app.dalretia.variant

import android.content.Context
import android.media.MediaCodec
import android.util.Log
import com.google.android.gms.dynamite.DynamiteModule
import app.loader.VersionPolicy
import okio.checkOffsetAndCount
import app.cache.db.GatewayDaoHolder
import app.cache.db.DeviceDaoHolder
import app.cache.db.EventDao
import app.cache.db.SettingsDaoHolder
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import app.notification.NotificationHelper
import app.search.DatabaseHolder
import ui.signin.BiometricsAuthStore
import app.stats.DeviceSetupInfo
import stacktrace.StackTraceTransformer
import app.timing.AppLogger
import com.google.gson.internal.ObjectConstructor
import device.model.util.ToggleState
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.cache.dao.VideoDao
import io.mirilin.dalretia.storage.db.dao.DeviceDao
import io.mirilin.dalretia.url.LinkPageURL
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.association.AssociationService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.io.IOException
import java.util.TreeMap
import java.util.TreeSet
import okio.ByteString

open class BaseRepository(val variant: Int) : StackTraceTransformer, DynamiteModule.VersionPolicy, MediaCodecAdapter.Factory, DeviceSetupInfo,
    ObjectConstructor<Any> {

    fun onCleared() = Unit

    override fun transform(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Traces at or below the limit come back as the same array, not a copy.
        if (elements.size <= MAX_STACK_SIZE) {
            return elements
        }

        // Keep the first and last halves, dropping the middle of the trace.
        val size = MAX_STACK_SIZE
        // With MAX_STACK_SIZE 1024 this keeps 512 frames from each end. A 1500-frame trace keeps
        // indices 0..511, then 988..1499, so the result is exactly 1024 long.
        val firstEntries = size / 2
        val lastEntries = size / 2
        val result = arrayOfNulls<StackTraceElement>(size)
        java.lang.System.arraycopy(elements, 0, result, 0, firstEntries)
        java.lang.System.arraycopy(
            elements, elements.size - lastEntries, result, firstEntries, lastEntries
        )
        // Both copies together fill every slot, so requireNoNulls only converts the type.
        return result.requireNoNulls()
    }
    /**
     * Keeps no reference to handler and registers nothing; it writes a debug line, and only when
     * that tag is loggable at DEBUG.
     */
    fun registerBreadcrumbHandler(handler: VersionPolicy) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null)
        }
    }
    fun logBreadcrumb(timestamp: Long, message: String) {
    }
    /**
     * Return values follow the DynamiteModule convention, where selection 1 picks the remote
     * module, -1 the local one and 0 neither.
     */
    override fun selectModule(context: Context, moduleId: String, versions: DynamiteModule.VersionPolicy.IVersions): DynamiteModule.VersionPolicy.SelectionResult {
        // Variant 3 prefers the remote version and only reads the local one when the remote is 0.
        // If both are 0, selection keeps the DynamiteModule.VersionPolicy.SelectionResult default.
        return when (variant) {
            3 -> {
                val result = DynamiteModule.VersionPolicy.SelectionResult()
                // The local version is never read when this remote value is non-zero, so
                // localVersion stays at its default in that case.
                result.remoteVersion = versions!!.zzb(context, moduleId, true)
                if (result.remoteVersion != 0)
                    result.selection = 1
                else {
                    result.localVersion = versions.zza(context, moduleId)
                    if (result.localVersion != 0)
                        result.selection = -1
                }
                result
            }
            else -> {
                val result = DynamiteModule.VersionPolicy.SelectionResult()
                // Both versions are always read here. Ties go to remote, for example local 7 and
                // remote 7 give 1, while local 7 and remote 5 give -1.
                result.localVersion = versions!!.zza(context, moduleId)
                result.remoteVersion = versions.zzb(context, moduleId, true)
                if ((0 != result.localVersion || 0 != result.remoteVersion)) {
                    if (result.remoteVersion < result.localVersion) {
                        result.selection = -1
                    } else {
                        result.selection = 1
                    }
                } else {
                    // Only reached when both versions are 0.
                    result.selection = 0
                }
                result
            }
        }
    }
    @Throws(IOException::class)
    override fun createAdapter(configuration: MediaCodecAdapter.Configuration): MediaCodecAdapter {
        // Kept nullable outside the try so the catch blocks can release a codec that was created
        // before a later step failed. If createCodec itself throws, it stays null and nothing is
        // released.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            // Each beginSection is paired with endSection before the next one opens, so trace
            // sections never nest here.
            AppLogger.beginSection("configureCodec")
            codec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0)
            AppLogger.endSection()
            AppLogger.beginSection("startCodec")
            codec.start()
            AppLogger.endSection()
            // Nothing in this program reaches this: exoplayer builds its own codec adapters.
            throw UnsupportedOperationException("com.google.android.exoplayer2.mediacodec.SynchronousMediaCodecAdapter: merged library-internal code, run by the library itself")
        } catch (ioe: IOException) {
            codec?.release()
            throw ioe
        } catch (e: RuntimeException) {
            // The UnsupportedOperationException above is a RuntimeException, so it also lands
            // here: the started codec is released and the exception is rethrown to the caller.
            codec?.release()
            throw e
        }
    }

    /**
     * Gson calls this to get an empty container to fill. Variant 20 gives a TreeMap and 21 a
     * TreeSet, which need keys or elements that compare with each other; every other variant gives
     * an ArrayList.
     */
    override fun construct(): Any {
        return when (variant) {
            20 -> TreeMap<Any, Any>()
            21 -> TreeSet<Any>()
            else -> ArrayList<Any>()
        }
    }

    fun getDeviceRepository(
        ecButtonDao: EventDao,
        eventDao: DeviceDaoHolder,
        powerHistoryDao: GatewayDaoHolder,
        pwdChannelInfoDao: SettingsDaoHolder,
        videoDao: VideoDao,
        deviceDao: DeviceDao,
        deviceService: DeviceService,
        associationService: AssociationService
    ): HemsDeviceRepository {
        // The first read is unlocked for speed. The second check under the lock stops two callers
        // on this object from both constructing. Once an instance exists, later calls return it
        // and ignore all eight arguments.
        return HemsDeviceRepository.instance ?: synchronized(this) {
            if (HemsDeviceRepository.instance == null) {
                HemsDeviceRepository.instance = HemsDeviceRepository(
                    ecButtonDao,
                    eventDao,
                    powerHistoryDao,
                    pwdChannelInfoDao,
                    videoDao,
                    deviceDao,
                    deviceService,
                    associationService
                )
            }
            HemsDeviceRepository.instance!!
        }
    }

    suspend fun getHistoricalData(
        deviceUuid: String,
        scope: NDDeviceScope,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int
    ): NDDalretiaResponse<HistoricalDataSets> = fetchHistoryData(deviceUuid, scope, startTime, periodType, periodLength)

    /**
     * Passes this as the repository argument and leaves the query itself to the companion helper.
     */
    suspend fun getAggregatedData(
        deviceId: String,
        scope: NDDeviceScope,
        startTime: Long,
        endTime: Long
    ): NDDalretiaResponse<AggregatedDataSets> = fetchAggregatedData(this, deviceId, scope, startTime, endTime)

    fun getDatabaseInstance(context: Context): BiometricsAuthStore {
        return BiometricsAuthStore.instance ?: synchronized(this) {
            // Stores the application context rather than the caller's context, so the singleton
            // outlives any activity that first requested it. Later calls ignore context.
            BiometricsAuthStore.instance ?: BiometricsAuthStore(context.applicationContext).also {
                BiometricsAuthStore.instance = it
            }
        }
    }

    fun getPreferencesInstance(context: Context): NotificationHelper {
        return NotificationHelper.instance ?: synchronized(this) {
            if (NotificationHelper.instance == null) {
                // Unlike getDatabaseInstance, this passes the caller's context through unchanged.
                // Later calls ignore it once the instance exists.
                NotificationHelper.instance = NotificationHelper(context)
            }
            NotificationHelper.instance!!
        }
    }

    fun getStoreInstance() : DatabaseHolder {
        return DatabaseHolder.instance ?: synchronized(this) {
            if (DatabaseHolder.instance == null) {
                DatabaseHolder.instance = DatabaseHolder()
            }
            DatabaseHolder.instance!!
        }
    }

    companion object {
        /**
         * Upper bound on frames kept by transform. It must stay even, because transform copies
         * half from each end into an array of this size.
         */
        private const val MAX_STACK_SIZE = 1024

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: MediaCodecAdapter.Configuration): MediaCodec {
            // Creates the codec by the exact name in codecInfo. It returns unconfigured and
            // unstarted, and createAdapter does both.
            val name = configuration.codecInfo.name
            AppLogger.beginSection("createCodec:${name}")
            val codec = MediaCodec.createByCodecName(name)
            AppLogger.endSection()
            return codec
        }

        /**
         * 獲取對應用量
         */
        @JvmStatic
        suspend fun fetchAggregatedData(
            repository: BaseRepository,
            deviceId: String,
            scope: NDDeviceScope,
            startTime: Long,
            endTime: Long
        ): NDDalretiaResponse<AggregatedDataSets> {
            // Goes through the shared NDDalretia instance on every call and passes a fixed 30 as
            // the final argument. The repository parameter does not take part in the request.
            return NDDalretia.getInstance()
                .handler
                .historicalService
                .getDeviceAggregatedData(deviceId, scope, startTime, endTime, 30)
        }

        /**
         * 獲取日溫度
         */
        @JvmStatic
        suspend fun fetchDailyTemperature(
            repository: BaseRepository,
            deviceId: String,
            timestamp: Long
        ): NDDalretiaResponse<HistoricalDataSets> {
            // A single DAY period of TEMPERATURE data starting at timestamp.
            return fetchHistoryData(
                deviceId,
                NDDeviceScope.TEMPERATURE,
                timestamp,
                HistoricalPeriodType.DAY,
                1
            )
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            // Encodes the whole string as UTF-8. An unpaired surrogate is written as the charset's
            // replacement byte, while the cached string set below still holds the original text.
            val data = text.toByteArray(Charsets.UTF_8)
            val byteString = ByteString(data)
            // Seeds the cached string with text, so the string form comes from text rather than
            // from decoding data again.
            byteString.utf8 = text
            return byteString
        }

        @JvmStatic
        fun ofBytes(bs: ByteArray): ByteString {
            val length = bs.size
            // With offset 0 and count equal to the size, this check passes for any array,
            // including an empty one.
            checkOffsetAndCount(bs.size.toLong(), 0, length.toLong())
            // Works on a fresh copy, so later writes to bs do not change the returned ByteString.
            return ByteString(bs.copyOfRange(0, length))
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // An odd length such as "abc" fails here with IllegalArgumentException before any
            // decoding.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            // Two hex digits per byte, so "ab12" gives 2 bytes. An empty string gives an empty
            // array, skips the loop and returns an empty ByteString.
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                // The first digit of each pair is the high nibble. For example, "ff" gives 15 shl
                // 4 + 15 = 255, stored as the byte -1.
                // Nothing in this program reaches this: okio decodes hex itself (its decodeHexDigit is private).
                val d1: Int = throw UnsupportedOperationException("okio.internal.-ByteString: merged library-internal code, run by the library itself")
                val d2: Int = throw UnsupportedOperationException("okio.internal.-ByteString: merged library-internal code, run by the library itself")
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Ignore trailing '=' padding and whitespace.

            // 忽略最後的填充
            var limit = s.length
            // Trims only trailing characters. An '=' in the middle falls to the else branch below
            // and makes the result null.
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break // The character is not padding or whitespace.
                }
                limit--
            }
            // Base64 is 4/3, so the decoded byte count is always 3/4
            var out = ByteArray((limit * 6L / 8L).toInt()) // the decoded byte count
            var outCount = 0
            var bitCount = 0
            var bitBuffer = 0
            // An empty or all-padding input never enters this loop and yields an empty ByteString,
            // not null.
            for (i in 0 until limit) {
                val c = s[i]
                // Standard and URL-safe alphabets are both accepted, even mixed within one string.
                val bits = when (c) {
                    in 'A'..'Z' -> c.code - 'A'.code // Character is uppercase.
                    in 'a'..'z' -> c.code - ('a'.code - 26) // Character is lowercase.
                    in '0'..'9' -> c.code - ('0'.code - 52) // Character is numeric.
                    '+', '-' -> 62 // Character is '+' (standard) or '-' (url).
                    '/', '_' -> 63 // Character is '/' (standard) or '_' (url).
                    '\n', '\r', ' ', '\t' -> continue // Character is whitespace.
                    else -> return null // Unexpected character.
                }
                // Each character adds 6 bits at the bottom. Older bits shift out of the Int, which
                // does no harm because each group of 4 reads only the low 24 bits.
                bitBuffer = bitBuffer shl 6 or bits

                // 4 characters make 3 bytes.
                // 4個字符做3個字節。
                bitCount++
                if (bitCount % 4 == 0) {
                    out[outCount++] = (bitBuffer shr 16).toByte()
                    out[outCount++] = (bitBuffer shr 8).toByte()
                    out[outCount++] = bitBuffer.toByte()
                }
            }

            // We either have no remainder, one byte, or 2 bytes.
            when (bitCount % 4) {
                // A lone leftover character carries only 6 bits, which cannot form a byte.
                1 -> return null
                2 -> {
                    // Two characters make one byte.
                    bitBuffer = bitBuffer shl 12
                    out[outCount++] = (bitBuffer shr 16).toByte()
                }

                3 -> {
                    // Three characters make two bytes.
                    bitBuffer = bitBuffer shl 6
                    out[outCount++] = (bitBuffer shr 16).toByte()
                    out[outCount++] = (bitBuffer shr 8).toByte()
                }
            }
            // Use a shorter array if necessary.
            if (outCount != out.size) {
                out = out.copyOf(outCount)
            }
            return ByteString(out)
        }

        @JvmStatic
        suspend fun fetchHistoryData(
            s: String,
            scope: NDDeviceScope,
            l: Long,
            periodType: HistoricalPeriodType,
            hour: Int
        ): NDDalretiaResponse<HistoricalDataSets> {
            // The last argument is what getHistoricalData calls periodLength, and
            // fetchDailyTemperature passes 1 for it.
            val instance = NDDalretia.getInstance()
            return instance.handler.historicalService.getDeviceHistoryData(
                s,
                scope,
                l,
                periodType,
                hour
            )
        }
    }

    /**
     * Returns a string resource id chosen by variant, not a count. Variants 12, 13 and 14 have
     * their own id, and every other variant shares one.
     */
    override fun getSize(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12
            13 -> R.string.base_repository_13
            14 -> R.string.base_repository_14
            else -> R.string.base_repository_other
            }
        }

    val subtitle: String?
        get() = null

    override fun getEntries(): List<ToggleState>
        {
        return when (variant) {
            // Entries that carry a LinkPageURL ordinal use 4 as the third value, and entries with
            // ordinal 0 use 6.
            12 -> listOf(
                ToggleState(R.string.base_repository_item_2, 0, 6),
                ToggleState(R.string.base_repository_item, LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal, 4),
                ToggleState(R.string.base_repository_item_3, 0, 6)
            )
            // Variant 13 has no entries and gets an empty mutable list.
            13 -> ArrayList()
            14 -> listOf(
                ToggleState(R.string.base_repository_item, LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal, 4),
                ToggleState(R.string.base_repository_item_4, 0, 6),
                ToggleState(R.string.base_repository_item_2, 0, 6)
            )
            else -> listOf(
                ToggleState(R.string.base_repository_item, LinkPageURL.CUBE_NOT_GREEN_LIGHT.ordinal, 4),
                ToggleState(R.string.base_repository_item_2, 0, 6),
                ToggleState(R.string.base_repository_item_5, LinkPageURL.HOW_TO_GET_BROUTE_ID_PWD.ordinal, 4)
            )

        }
        }

    override fun getCount(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_4
            13 -> R.string.base_repository_13_4
            14 -> R.string.base_repository_14_6
            else -> R.string.base_repository_other_7
            }
        }

    override fun getPeak(): Int?
        {
        return when (variant) {
            12 -> null
            13 -> R.string.base_repository_13_6
            14 -> R.string.base_repository_14_2
            else -> R.string.base_repository_other_5
        }
        }

    override fun getMinimum(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_2
            13 -> R.string.base_repository_13_3
            14 -> R.string.base_repository_14_4
            else -> R.string.base_repository_other_2
        }
        }

    /**
     * Variants 14 and other share variant 12's resource, so only 13 differs here.
     */
    override fun getLimit(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_7
            13 -> R.string.base_repository_13_2
            14 -> R.string.base_repository_12_7
            else -> R.string.base_repository_12_7
            }
        }
    override fun getOffset(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_6
            13 -> R.string.base_repository_13_8
            14 -> R.string.base_repository_14_3
            else -> R.string.base_repository_other_6
        }
        }
    /**
     * Variant 12 has no resource and returns null, and 14 reuses 13's id.
     */
    override fun getLatest(): Int?
        {
        return when (variant) {
            12 -> null
            13 -> R.string.base_repository_13_7
            14 -> R.string.base_repository_13_7
            else -> R.string.base_repository_other_4
        }
        }
    /**
     * As in getLimit, only variant 13 has its own id.
     */
    override fun getStep(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_8
            13 -> R.string.base_repository_13_5
            14 -> R.string.base_repository_12_8
            else -> R.string.base_repository_12_8
        }
        }

    override fun getTotal(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_3
            13 -> R.string.base_repository_13_9
            14 -> R.string.base_repository_14_5
            else -> R.string.base_repository_other_3
            }
        }

    override fun getMaximum(): Int
        {
        return when (variant) {
            12 -> R.string.base_repository_12_5
            13 -> R.string.base_repository_13_10
            14 -> R.string.base_repository_14_7
            else -> R.string.base_repository_other_8
            }
        }

    /**
     * Returns null for every variant.
     */
    override fun getAverage(): Int?
        {
        return when (variant) {
            12 -> null
            13 -> null
            14 -> null
            else -> null
        }
        }

    // Returns the 1-based position of the given view id (1 when unknown) and the number of positions.
    override fun getPairAt(i: Int): Pair<Int, Int> {
        return when (variant) {
            12 -> {
                // The map is rebuilt on each call. With variant 12, btnCloseOrRetry gives (2, 2),
                // and any other id gives (1, 2).
                val positions = mapOf(
                    R.id.btnPlayOrPause to 1,
                    R.id.btnCloseOrRetry to 2
                )
                Pair(positions[i] ?: 1, positions.size)
            }
            13 -> {
                // For example, sms_button gives (3, 5).
                val positions = mapOf(
                    R.id.login_button to 1,
                    R.id.register_button to 2,
                    R.id.sms_button to 3,
                    R.id.btnCloseOrRetry to 4,
                    R.id.changeThemeButton to 5
                )
                Pair(positions[i] ?: 1, positions.size)
            }
            14 -> {
                // btnOk gives (2, 3).
                val positions = mapOf(
                    R.id.btnPlayOrPause to 1,
                    R.id.btnOk to 2,
                    R.id.btnCloseOrRetry to 3
                )
                Pair(positions[i] ?: 1, positions.size)
            }
            else -> {
                // skip_button gives (2, 3). This list applies to every variant other than 12, 13
                // and 14.
                val positions = mapOf(
                    R.id.btnPlayOrPause to 1,
                    R.id.skip_button to 2,
                    R.id.btnCloseOrRetry to 3
                )
                Pair(positions[i] ?: 1, positions.size)
            }
        }
    }
}
