/*
 * Keeps three untyped slots whose meaning is set by the constructor used, and each method reads
 * them back through casts. On the GET path, source holds a base URL, params a query map and
 * callback a header map. putHeader adds to the header map, and sendGetRequest merges the query
 * into the URL with appendQueryParams, sends each header and reads the body as UTF-8. acceptKeyed
 * instead reads callback as an optional CountDownLatch. The companion helpers use no instance
 * state: one joins query parameters onto a URL, and the other turns an ExoPlayer DrmConfiguration
 * into a DefaultDrmSessionManager.
 */
package app.events2


import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.Log

import androidx.collection.SimpleArrayMap

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.common.primitives.Ints

import okio.ByteString.Companion.encodeUtf8

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback

import okhttp3.MultipartBody

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Method
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import javax.net.ssl.HttpsURLConnection

import com.google.android.exoplayer2.MediaItem.DrmConfiguration

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy

import com.google.android.datatransport.runtime.util.PriorityMapping

import com.google.android.gms.tasks.Task

import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.EventInternal

import com.google.android.exoplayer2.util.Assertions

/**
 * The three untyped slots mean different things per constructor, and each interface method casts
 * them to the types it needs. A holder must be built with the constructor that matches the method
 * later called, or the cast fails with ClassCastException.
 * The interfaces it implemented (a datatransport store function, Crashlytics' analytics receiver
 * and logger, a task completion listener) are library internals that exist in no library.
 */
class EventTaskHolder {

    /**
     * Holds a URL string, a descriptor, an IntRange, a module list or a multipart boundary,
     * depending on the constructor; methods cast it without checking.
     */
    @JvmField var source: Any? = null
    /**
     * sendGetRequest reads this as the query map; other constructors put argument lists, a set or
     * MultipartBody.MIXED here.
     */
    @JvmField var params: Any? = null
    /**
     * sendGetRequest and putHeader read this as the header map and acceptKeyed as a
     * CountDownLatch; other constructors put a parent holder, a Method or a list here.
     */
    @JvmField var callback: Any? = null

    /**
     * The caller decides what each slot holds and must match it to the method it calls later, e.g.
     * a URL string, a HashMap of query values and a HashMap of headers for sendGetRequest.
     */
    constructor(source: Any?, params: Any?, callback: Any?) {
        this.source = source
        this.params = params
        this.callback = callback
    }

    /**
     * The optional parent holder goes into callback, so holders can chain.
     */
    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, parent: EventTaskHolder?) {
        this.source = classifierDescriptor
        this.params = arguments
        this.callback = parent
    }

    constructor(argumentRange: IntRange, arguments: Array<List<*>>?, method: Method?) {
        this.source = argumentRange
        this.params = arguments
        this.callback = method
    }

    /**
     * There are only three slots, so the modules, the visible-internals set and the direct
     * dependencies are kept, in that order.
     */
    constructor(
        modules: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>
    ) {
        this.source = modules
        this.params = modulesWhoseInternalsAreVisible
        this.callback = directExpectedByDependencies
    }

    /**
     * Type 11 only puts a fresh plain object in source and leaves the other slots null; any other
     * value stores a random UUID boundary as an okio ByteString, MultipartBody.MIXED as the type
     * and an empty list, so each such holder gets its own boundary.
     */
    constructor(type: Int) {
        when (type) {
            11 -> source = Any()
            else -> {
                val boundary = UUID.randomUUID().toString()
                source = boundary.encodeUtf8()
                params = MultipartBody.MIXED
                callback = ArrayList<Any?>()
            }
        }
    }

    /**
     * All three slots stay null, so any method that casts a slot to a non-null type fails until
     * the fields are set.
     */
    constructor()

    /**
     * Requires callback to be a HashMap<String, String>; a second call with the same key replaces
     * the earlier value, so each header name is sent once.
     */
    fun putHeader(key: String, value: String) {
        (callback as HashMap<String, String>)[key] = value
    }

    @Throws(IOException::class)
    fun sendGetRequest(): Any {
        val reqParam = appendQueryParams(source as String, params as HashMap<String, String?>)
        val logMessage = "GET Request URL: $reqParam"
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", logMessage, null)
        }
        val url = URL(reqParam)

        var urlConnection: HttpsURLConnection? = null
        var response: String? = null
        var inputStream: InputStream? = null
        var urlReader: BufferedReader? = null

        val responseCode: Int
        try {
            // The cast requires an https URL, because an http URL opens a connection of another
            // class and the cast throws ClassCastException.
            urlConnection = url.openConnection() as HttpsURLConnection
            // Both timeouts are 10000 ms, so a stalled connect or read ends in an exception after
            // ten seconds instead of blocking.
            urlConnection.readTimeout = 10000
            urlConnection.connectTimeout = 10000
            urlConnection.requestMethod = "GET"

            for ((key, value) in (callback as HashMap<String, String>)) {
                urlConnection.addRequestProperty(key, value)
            }

            urlConnection.connect()
            // Reading responseCode sends the request; for statuses of 400 and above,
            // getInputStream throws IOException, so a body is read only for non-error responses.
            responseCode = urlConnection.responseCode
            inputStream = urlConnection.inputStream
            if (inputStream != null) {
                urlReader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                val buffer = CharArray(8192)
                val out = StringBuilder()
                var charsRead: Int
                // Appends only the characters each read returned, until read gives -1; a
                // 20000-char body takes reads of 8192, 8192 and 3616.
                while (urlReader.read(buffer).also { charsRead = it } != -1) {
                    out.append(buffer, 0, charsRead)
                }
                response = out.toString()
            }
        } finally {
            inputStream?.close()
            urlConnection?.disconnect()
        }

        // The response class is Crashlytics' (not in the build).
        throw UnsupportedOperationException("Crashlytics HTTP response: Crashlytics is not in the build")
    }

    /**
     * Expects a writable database, with source the EventStore, params the TransportContext and
     * callback the EventInternal. Returns the new events row id, or -1 when the store is full.
     */
    fun apply(input: Any?): Any {
        val database = input as SQLiteDatabase
        // Store size is page size times page count, e.g. 4096 * 250 = 1,024,000 bytes.
        // The store is full: the event is not written.
        // The store's database, its size limits and its context id lookup are package-private or
        // private in datatransport's SQLiteEventStore.
        throw UnsupportedOperationException("SQLiteEventStore persist: package-private datatransport members")

        val transportContext = params as TransportContext
        var contextId: Long? = throw UnsupportedOperationException("SQLiteEventStore.getTransportContextId: private datatransport member")

        contextId = contextId ?: run {
            val contentValues = ContentValues().apply {
                put("backend_name", transportContext.backendName)
                put("priority", PriorityMapping.toInt(transportContext.priority))
                put("next_request_ms", 0)
                transportContext.extras?.let {
                    put("extras", Base64.encodeToString(it, Base64.DEFAULT))
                }
            }
            database.insert("transport_contexts", null, contentValues)
        }

        val event = callback as EventInternal
        val eventProto = event.encodedPayload
        val eventProtoBytes = eventProto.bytes
        val maxBlobSize: Int = throw UnsupportedOperationException("EventStoreConfig.getMaxBlobByteSizePerRow: package-private datatransport member")
        // Payloads above the per-row limit are stored separately in chunks.
        val inline = eventProtoBytes.size <= maxBlobSize
        val contentValuesEvents = ContentValues().apply {
            put("context_id", contextId)
            put("transport_name", event.transportName)
            put("timestamp_ms", event.eventMillis)
            put("uptime_ms", event.uptimeMillis)
            put("payload_encoding", eventProto.encoding.name)
            put("code", event.code)
            put("num_attempts", 0)
            put("inline", inline)
            put("payload", if (inline) eventProtoBytes else ByteArray(0))
        }
        val eventId = database.insert("events", null, contentValuesEvents)

        if (!inline) {
            val count = Math.ceil(eventProtoBytes.size.toDouble() / maxBlobSize)
            for (seqNum in 1..count.toInt()) {
                val from = (seqNum - 1) * maxBlobSize
                val to = minOf(seqNum * maxBlobSize, eventProtoBytes.size)
                val chunk = Arrays.copyOfRange(eventProtoBytes, from, to)

                val contentValuesBytes = ContentValues().apply {
                    put("event_id", eventId)
                    put("sequence_num", seqNum)
                    put("bytes", chunk)
                }
                database.insert("event_payloads", null, contentValuesBytes)
            }
        }

        for (entry in Collections.unmodifiableMap(event.metadata).entries) {
            val contentValuesMetaData = ContentValues().apply {
                put("event_id", eventId)
                put("name", entry.key as String)
                put("value", entry.value as String)
            }
            database.insert("event_metadata", null, contentValuesMetaData)
        }
        return eventId
    }

    fun run(bundle: Bundle?) {
        // The latch is set before the event is logged, so a callback that arrives at once
        // still finds it.
        // Logging Crashlytics event to Firebase
        // Cleared so that _ae events arriving after the wait do nothing.
        // The logger is Crashlytics' and the analytics connector a minified Play services class;
        // neither exists in a library the build has.
        throw UnsupportedOperationException("Crashlytics blocking analytics logger: Crashlytics is not in the build")
    }

    /**
     * A holder without a latch ignores every event, and because the literal comes first in the
     * comparison, a null eventName simply does not match.
     */
    fun acceptKeyed(eventName: String?, bundle: Bundle?) {
        val countDownLatch = callback as CountDownLatch?
        if (countDownLatch != null && "_ae" == eventName) {
            // Only drop down the latch on _ae events
            countDownLatch.countDown()
        }
    }

    /**
     * params must be a String key and callback a ScheduledFuture; both casts run first, so a
     * holder filled any other way fails before anything else happens.
     */
    fun cancelScheduledTask(task: Task<*>) {
        val key = params as String
        val future = callback as ScheduledFuture<*>
        // The registry of pending tasks is a Play services internal that exists in no library.
        throw UnsupportedOperationException("pending task registry: minified Play services internals")
        future.cancel(false)
    }

    companion object {

        @JvmStatic
        fun appendQueryParams(reqParam: String, queryParams: HashMap<String, String?>): String {
            val builder = StringBuilder()
            val iterator: Iterator<Map.Entry<String, String?>> = queryParams.iterator()
            // The first entry is written without a leading & and every later one with it, e.g.
            // {a=1, b=null} gives "a=1&b=" or "b=&a=1", depending on iteration order.
            if (iterator.hasNext()) {
                val first = iterator.next()
                builder.append(first.key + "=" + (first.value ?: ""))
            }

            while (iterator.hasNext()) {
                val next = iterator.next()
                builder.append("&" + next.key + "=" + (next.value ?: ""))
            }

            val params = builder.toString()
            // An empty map returns the URL unchanged, with no ? added.
            if (params.isEmpty()) {
                return reqParam
            }
            return if (reqParam.contains("?")) {
                if (!reqParam.endsWith("&")) {
                    reqParam + "&" + params
                } else {
                    reqParam + params
                }
            } else {
                "$reqParam?$params"
            }
        }

        @JvmStatic
        fun buildDrmRequest(drmConfiguration: DrmConfiguration): DefaultDrmSessionManager {
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            // A missing licenseUri passes null; forceDefaultLicenseUri decides whether this URI
            // overrides one carried by the key request itself.
            val drmCallbackEngine = HttpMediaDrmCallback(
                drmConfiguration.licenseUri?.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                dataSourceFactory
            )

            // Each configured header is attached to every license request this callback sends.
            for (entry in drmConfiguration.requestHeaders.entries) {
                val key = entry.key as String
                val value = entry.value as String
                drmCallbackEngine.setKeyRequestProperty(key, value)
            }

            // This map stays empty, so no extra key request parameters reach the DRM framework.
            val keyRequestParameters = HashMap<String, String>()
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            val uuid = drmConfiguration.scheme!!
            val multiSession = drmConfiguration.multiSession
            val playClearContentWithoutKey = drmConfiguration.playClearContentWithoutKey
            val trackTypes = Ints.toArray(drmConfiguration.forcedSessionTrackTypes)
            // Assertions.checkArgument rejects any forced track type other than 2 or 1 before the
            // manager is built.
            for (trackType in trackTypes) {
                Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val drmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(keyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(*trackTypes.clone())
                .setPlayClearSamplesWithoutKeys(playClearContentWithoutKey)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .build(drmCallbackEngine)
            val keySetId = drmConfiguration.keySetId
            // The key set id is copied, so later changes to the configuration's array do not reach
            // the manager; with no stored key set, null is passed.
            val sessionKey = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
            // setMode runs before the manager is returned, so no session has been acquired yet;
            // with a key set id, playback uses those stored keys, and with null, the manager
            // requests a license.
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, sessionKey)
            return drmSessionManager
        }
    }
}
