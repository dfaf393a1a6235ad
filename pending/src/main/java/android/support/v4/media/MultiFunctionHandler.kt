/*
 * Bundles many unrelated callbacks into one class: each constructor picks a kind code and loads
 * two untyped slots, first and second, with the state that kind needs, and each method casts those
 * slots back to the types it expects, so a method used on an instance whose slots hold other types
 * fails at the cast. The paths include loading stored events and their metadata from SQLite inside
 * a transaction, filling a shared buffer chunk by chunk, answering subtitle time and cue queries
 * from parallel arrays, resolving transport backends from service metadata, choosing Gson instance
 * creators, assigning stable integer ids, dispatching analytics and messenger messages, and
 * erasing type-parameter bounds. Several slots start null and are filled on first use, which
 * caches a loaded map or snapshot for later calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package android.support.v4.media

import controllers.ControllerHolder

import kotlin.collections.collectionSizeOrDefault
import util.DimensionUtils

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.Subtitle

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

import persistence.EventStore
import persistence.MetadataEntry
import persistence.OriginEventReceiver
import persistence.StoreFunction
import persistence.StoredEvent

import runtime.EventContext

import support.MemberVisitor

import functions.CombinedCallback
import functions.ErasureAttributes
import functions.ErasureOptions

import metadata.MetadataReader

import streams.ChunkReader
import streams.ChunkSource

import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.Assertions as Checks

import scheduling.UploadCoordinator

import files.FileStore

import com.google.android.gms.cloudmessaging.Rpc

import versions.MetadataLevel

import lookup.KotlinClassLookup

import finder.ClassFileFinder

import reflection.ClassIds

import adapters.MultiAdapter

import accessors.AccessHelper

import creators.CollectionCreator

import enums.TypedFactory

import instances.ContainerFactory

import suppliers.MapSupplier

import lazyvalues.LazyValue

import errortypes.ErrorTypeValue

import lambdas.IndexedFunction
import lambdas.IndexedSupplier

import descriptors.ClassNode
import descriptors.TypeParameterNode

import events.AnalyticsEventReceiver

import caching.CacheOwner

import callbacks.WorkerCallable

import listeners.HandlerListener

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log

import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.cloudmessaging.zza
import com.google.android.gms.internal.clearcut.h_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.gson.InstanceCreator
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.p_2

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Matcher

import kotlin.collections.builders.SetBuilder
import kotlin.reflect.jvm.internal.impl.load.java.z_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.t_2
import kotlin.reflect.jvm.internal.impl.types.B_2
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.I_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.T_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.X_2
import kotlin.reflect.jvm.internal.impl.types.q_2
import kotlin.reflect.jvm.internal.impl.types.x_2

class MultiFunctionHandler : h_2,
    SuccessContinuation<Any?, Any?>, Subtitle, z_2, ClassDataFinder, SynchronizationGuard.CriticalSection<Any?>, StoreFunction, ChunkReader, Continuation<Any?, Any?> {
    // Selects which of the combined behaviours this instance provides.
    @JvmField
    val kind: Int

    /**
     * Holds the main state for the chosen kind, such as the event store, byte buffer, cue array,
     * context, known-types map or id map; its type is known only from the constructor that set it.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the secondary state or a cache filled on first use. For the backend map and the
     * read-only snapshot, null means not yet computed; for the binder kind it holds the other
     * sender when first is null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both objects as given. execute builds a kind-25 instance this way, so first holds the
     * event store and second the event context, the layout apply reads.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Note the swapped order: the first object goes to `second`.
    constructor(kind: Int, second: Any?, first: Any?, flag: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Sets only the kind; first and second stay null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12: second keeps the parent handler and first starts as an empty HashSet. The listener
     * is registered before first is assigned, so any callback made during register sees first
     * still null.
     */
    constructor(adapter: MultiAdapter, parent: MultiFunctionHandler) {
        kind = 12
        second = parent
        adapter.register(HandlerListener(this, 0))
        first = HashSet<Any?>()
    }

    @Throws(RemoteException::class)
    constructor(iBinder: IBinder) {
        kind = 28
        val interfaceDescriptor = iBinder.interfaceDescriptor
        // A standard messenger binder becomes a Messenger and the compat descriptor is wrapped in
        // zza. Any other descriptor, including null, is logged and rejected with RemoteException,
        // so no instance is produced.
        if ("android.os.IMessenger" == interfaceDescriptor) {
            first = Messenger(iBinder)
            second = null
        } else {
            if ("com.google.android.gms.iid.IMessengerCompat" != interfaceDescriptor) {
                val descriptor = interfaceDescriptor.toString()
                Log.w("MessengerIpcClient", if (descriptor.length != 0) "Invalid interface descriptor: ".plus(descriptor) else "Invalid interface descriptor: ")
                throw RemoteException()
            }
            second = zza(iBinder)
            first = null
        }
    }

    /**
     * Kind 19 sets up type-parameter erasure. second is the function that erasureForTypeParameter
     * invokes with a parameter and attributes key, and first is the value that resolveDefaultType
     * falls back to. Both are built around this, so their IndexedSupplier and IndexedFunction
     * callbacks refer back into this instance.
     */
    constructor(options: ErasureOptions) {
        kind = 19
        val storageManager = kotlin.reflect.jvm.internal.impl.storage.k_2("Type parameter upper bound erasure results")
        first = kotlin.a.a(IndexedSupplier(this, 17))
        second = storageManager.c(IndexedFunction(this, 21))
    }

    /**
     * Kind 23 pairs the owner with a new, empty ConcurrentHashMap.
     */
    constructor(owner: CacheOwner) {
        kind = 23
        first = owner
        second = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Kind 17 records the thread running this constructor, so second is the creating thread and
     * not whichever thread later uses the instance.
     */
    constructor(value: Any?) {
        kind = 17
        first = value
        second = Thread.currentThread()
    }

    /**
     * Kind 7 backs createInstanceCreator: first maps types to registered creators, and second is
     * the helper that makes non-public no-arg constructors accessible. toString prints this map.
     */
    constructor(map: HashMap<*, *>) {
        kind = 7
        second = AccessHelper.INSTANCE
        first = map
    }

    /**
     * Kind 18 gets the id registry for getOrCreateId, with ids counting up from 0. Every other
     * kind gets an empty HashMap in first and null in second, which getReadOnlyMap treats as no
     * snapshot yet.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                first = ConcurrentHashMap<String, Int>()
                second = AtomicInteger(0)
            }
            else -> first = HashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 20 holds the context for backendFactoryFor. second starts null, so the backend map is
     * read from package metadata on the first lookup.
     */
    constructor(context: Context) {
        kind = 20
        second = null
        first = context
    }

    /**
     * Kind 15 keeps the deserializer in first and map in second.
     */
    constructor(deserializer: kotlin.reflect.jvm.internal.impl.load.kotlin.g_2, map: HashMap<*, *>, other: HashMap<*, *>) {
        kind = 15
        first = deserializer
        second = map
    }

    /**
     * Kind 14 keeps the map in first. second holds the result of the k_2 call, built with an
     * IndexedFunction that refers back to this instance.
     */
    constructor(map: Map<*, *>) {
        kind = 14
        first = map
        second = kotlin.reflect.jvm.internal.impl.storage.k_2("Java nullability annotation states").d(IndexedFunction(this, 14))
    }

    /**
     * Kind 13 keeps only the matcher; second stays null.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        kind = 13
        first = matcher
    }

    /**
     * Kinds 3 and 4 treat result as app settings; for any other kind the result is cast to
     * Boolean.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            3 -> {
                val task: Task<Any?>
                // A null settings object ends in an already completed task holding null, so the
                // continuation chain goes on without failing.
                if (result == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                    task = com.google.android.gms.tasks.Tasks.forResult(null)
                } else {
                    // Both sends are combined so the returned task completes only after the two of
                    // them do.
                    // Crashlytics' internal controller (i_2) is not in the build: the lines naming it throw.
                    val controller: Any = throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
                    task = throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
                }
                return task
            }
            4 -> {
                val task: Task<Any?>
                // Same null handling as kind 3, except that the log message says the reports were
                // not sent during app startup instead of at crash time.
                if (result == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports during app startup.", null)
                    task = com.google.android.gms.tasks.Tasks.forResult(null)
                } else {
                    val owner = (second as WorkerCallable).owner as MultiFunctionHandler
                    throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
                    throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
                    throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
                    task = com.google.android.gms.tasks.Tasks.forResult(null)
                }
                return task
            }
            else -> {
                val flag = result as Boolean
                return throw UnsupportedOperationException("Crashlytics controller (crashlytics i_2): Crashlytics is not in the build")
            }
        }
    }

    override fun a(): Any? {
        // The phenotype flag classes are play-services-clearcut internals (not in the build): the lines naming them throw.
        val flag: Any = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
        val flagSource: Any = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
        var map: Map<*, *>?
        if (if (throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build"))
                (throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build"))
            else false
        ) {
            map = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
        } else {
            map = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
        }
        if (map == null) {
            synchronized(throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")) {
                map = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
                if (map == null) {
                    val loaded: Map<*, *>? = throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
                    map = loaded
                    throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")
                }
            }
        }
        return (map ?: Collections.EMPTY_MAP)[throw UnsupportedOperationException("phenotype flag cache (clearcut d_2/b_2): play-services-clearcut internal, not in the build")] as String?
    }

    /**
     * Loads up to loadBatchSize events for one context, then loads their metadata, and returns the
     * list with the metadata merged into each event.
     */
    override fun apply(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val encoding = EventStore.DEFAULT_ENCODING
        val store = first as EventStore
        val records = ArrayList<Any?>()
        val context = second as EventContext
        // If the context has no stored id, no events are queried and records stays empty; the
        // metadata step below then runs with an empty id list.
        val contextId = EventStore.contextIdOf(database, context)
        if (contextId != null) {
            // The batch size is passed as the query's limit string, so at most loadBatchSize rows
            // are read per call. records is handed to CombinedCallback, the only step here that
            // can fill it.
            EventStore.withCursor(
                database.query(
                    "events",
                    arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                    "context_id = ?", arrayOf(contextId.toString()), null, null, null,
                    store.config.loadBatchSize.toString()
                ),
                CombinedCallback(store, records, context, 29)
            )
        }

        val metadata = HashMap<Long, Set<MetadataEntry>>()
        // Builds a comma-separated id list: events with ids 4 and 7 give event_id IN (4,7). With
        // no events the selection is event_id IN (), which SQLite accepts and which matches no
        // rows.
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until records.size) {
            builder.append((records[i] as StoredEvent).id)
            // The comma goes only between ids, never after the last one.
            if (i < records.size - 1) {
                builder.append(',')
            }
        }
        val selection = builder.append(')')
        // metadata is handed to MetadataReader, the only step that fills it before the loop below
        // reads it by event id.
        EventStore.withCursor(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
            MetadataReader(metadata)
        )

        // Attach the loaded metadata to each event that has any.
        val iterator = records.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next() as StoredEvent
            if (!metadata.containsKey(record.id)) {
                continue
            }
            // The stored event itself is not changed: a builder copy gets every metadata entry,
            // and iterator.set puts the rebuilt record at the same position, so list order is
            // kept.
            val eventBuilder = record.event.toBuilder()
            val id = record.id
            for (entry in metadata[id] as Set<MetadataEntry>) {
                eventBuilder.addMetadata(entry.name, entry.value)
            }
            val rebuilt = eventBuilder.build()
            iterator.set(StoredEvent(id, record.context, rebuilt))
        }
        return records
    }

    /**
     * Writes length bytes into the buffer in first at the position kept in second[0], then
     * advances that position, so repeated calls fill the buffer back to back. Starting at offset 0
     * with length 100, the next read starts at 100.
     */
    @Throws(IOException::class)
    override fun readChunk(source: ChunkSource, length: Int) {
        val offset = second as IntArray
        try {
            source.read(first as ByteArray, offset[0], length)
            offset[0] += length
        } finally {
            source.close()
        }
    }

    /**
     * binarySearchCeil with inclusive false finds the first time strictly after timeUs. With times
     * [0, 1000, 2000], timeUs 1000 gives 2, and timeUs 2000 gives 3, which equals the size and
     * becomes -1 for no later event.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val times = second as LongArray
        val index = Util.binarySearchCeil(times, timeUs, false, false)
        return if (index < times.size) index else -1
    }

    /**
     * Both checks throw IllegalArgumentException, so an index outside 0 until the number of times
     * is rejected before the array read.
     */
    override fun getEventTime(index: Int): Long {
        Checks.checkArgument(index >= 0)
        val times = second as LongArray
        Checks.checkArgument(index < times.size)
        return times[index]
    }

    /**
     * Runs the event load in an event store transaction. The kind-25 handler built here holds the
     * store in first and this instance's event context in second, the layout apply reads. The
     * result is cast to Iterable.
     */
    override fun execute(): Any? {
        val store = (first as UploadCoordinator).eventStore as EventStore
        return store.inTransaction(MultiFunctionHandler(25, store, second as EventContext)) as Iterable<*>
    }

    /**
     * second holds the cue start times and first holds the cues at the same indexes.
     * binarySearchFloor with inclusive true picks the last time at or before timeUs: with times
     * [0, 1000], timeUs 500 picks index 0, and any timeUs below 0 gives -1 and no cues.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val index = Util.binarySearchFloor(second as LongArray, timeUs, true, false)
        if (index != -1) {
            val cue = (first as Array<Cue>)[index]
            // An entry equal to Cue.EMPTY is reported as no cues at all.
            if (cue !== Cue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList()
    }

    /**
     * Creates an empty file named by first in the store's root directory. An existing file is left
     * as it is, because createNewFile then just returns false, and an IOException is logged
     * instead of thrown.
     */
    fun writeMarkerFile() {
        val markerName = first as String
        try {
            File((second as FileStore).rootDirectory(), markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".plus(markerName), e)
        }
    }

    /**
     * Resolves a backend name to a new CctBackendFactory instance; it returns null when the name
     * is unknown or the class can't be built.
     */
    fun backendFactoryFor(name: String): CctBackendFactory? {
        // The name-to-class map is built once and kept in second, including the empty map after a
        // failure, so package metadata is read only on the first call.
        if (second == null) {
            val context = first as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    // Flag 128 is PackageManager.GET_META_DATA, which is needed for
                    // serviceInfo.metaData to be filled.
                    val serviceInfo = packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<*, *>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.EMPTY_MAP
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    // Only string values under keys that start with backend: count. The rest of
                    // the key after those 8 characters is the class name, and the value is a
                    // comma-separated list of backend names. For key backend:p.Factory with value
                    // cct, gdt, both cct and gdt map to p.Factory. Blank parts are skipped, and a
                    // name seen again is overwritten by the later key.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val trimmed = part.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                found[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }
        val className = (second as Map<*, *>)[name] as String?
        if (className == null) {
            return null
        }
        try {
            // The class is loaded by name and built through its no-argument constructor; each
            // caught failure is logged and falls through to return null.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    /**
     * A failed task, or a successful one whose bundle is null or lacks google.messenger, is
     * returned itself as the continuation result.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = first as Rpc
        if (!task.isSuccessful()) {
            return task
        }
        val bundle = task.getResult() as Bundle?
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            // The inline executor and response mapper are play-services-cloud-messaging's obfuscated internals.
            throw UnsupportedOperationException("Rpc resend continuation (cloudmessaging inline executor, response mapper): obfuscated internals with no public counterpart")
        } else {
            task
        }
    }

    /**
     * Counts the entries in the times array that getEventTime indexes into.
     */
    override fun getEventTimeCount(): Int {
        return (second as LongArray).size
    }

    /**
     * Looks the class up through the ClassFileFinder in first at MetadataLevel.CURRENT and hands a
     * hit to the deserializer in second; if there is no match it returns null.
     */
    override fun findClassData(classId: kotlin.reflect.jvm.internal.impl.name.ClassId): ClassData? {
        val deserializer = second as kotlin.reflect.jvm.internal.impl.load.kotlin.i_2
        val level = MetadataLevel.CURRENT
        val found = KotlinClassLookup.find(first as ClassFileFinder, classId, level)
        if (found == null) {
            return null
        }
        ClassIds.classIdOf(found.binaryClass).equals(classId)
        return deserializer.f(found)
    }

    /**
     * A type already present in `first` makes this throw, whether matched by full type or raw
     * type.
     * That holds only when what is registered for it is no instance creator; a registered
     * instance creator builds the type instead, given the full type.
     */
    fun createInstanceCreator(getter: TypeToken<*>): com.google.gson.internal.g_2<*> {
        val known = first as HashMap<*, *>
        val type = getter.type
        if (known[type] != null) {
            val typeCreator = known[type] as? InstanceCreator<*>
            if (typeCreator != null) return com.google.gson.internal.g_2 { typeCreator.createInstance(type) }
            throw ClassCastException()
        }
        // The raw class is checked only after the exact type misses, so a creator registered for
        // List<String> wins over one registered for List.
        val rawType = getter.rawType
        if (known[rawType] != null) {
            val rawTypeCreator = known[rawType] as? InstanceCreator<*>
            if (rawTypeCreator != null) return com.google.gson.internal.g_2 { rawTypeCreator.createInstance(type) }
            throw ClassCastException()
        }
        var creator: com.google.gson.internal.g_2<*>? = null
        var defaultCreator: MultiAdapter? = null
        // A no-argument constructor is preferred over every container default below, and it is
        // made accessible first when needed, so concrete classes such as ArrayList take this path.
        try {
            val declaredConstructor = rawType.getDeclaredConstructor()
            if (!declaredConstructor.isAccessible) {
                (second as AccessHelper).makeAccessible(declaredConstructor)
            }
            defaultCreator = MultiAdapter(declaredConstructor, 29)
        } catch (e: NoSuchMethodException) {
            // No no-argument constructor; fall back to the container defaults below.
        }
        if (defaultCreator != null) {
            return defaultCreator
        }
        // Types without a no-arg constructor, such as interfaces, reach here. More specific types
        // are tested first, because SortedSet is also a Set and ConcurrentNavigableMap is also a
        // ConcurrentMap and a SortedMap. A declared List, for example, falls to
        // CollectionCreator(22).
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (SortedSet::class.java.isAssignableFrom(rawType)) {
                creator = CollectionCreator(21)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                creator = TypedFactory(2, type)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                creator = ContainerFactory(21)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                creator = MapSupplier(21)
            } else {
                creator = CollectionCreator(22)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                creator = ContainerFactory(22)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                creator = MapSupplier(19)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                creator = CollectionCreator(20)
            } else {
                // A plain Map whose first type argument is not String gets ContainerFactory(20).
                // Map<String, V>, and a raw Map with no type arguments, get MapSupplier(20).
                if (type is ParameterizedType && !String::class.java.isAssignableFrom(TypeToken<Any>(type.actualTypeArguments[0]).rawType)) {
                    creator = ContainerFactory(20)
                } else {
                    creator = MapSupplier(20)
                }
            }
        }
        // Every Collection or Map branch sets creator, so only types that are neither fall back to
        // a CombinedCallback built from the raw and full type.
        return creator ?: CombinedCallback(rawType, type)
    }

    /**
     * Ids start at 0 and follow first-request order: asking for a, b, then a again returns 0, 1,
     * 0.
     */
    fun getOrCreateId(getter: String): Int {
        val ids = first as ConcurrentHashMap<String, Int>
        val existing = ids[getter]
        // The fast path reads without locking, and a hit is final because this method never
        // replaces an entry.
        if (existing != null) {
            return existing
        }
        // The lock and the second check keep two threads racing on a new name from drawing two
        // counter values, so the counter advances only for names that are actually added and ids
        // have no gaps.
        val id = synchronized(ids) {
            val current = ids[getter]
            if (current != null) {
                current
            } else {
                val next = (second as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(getter, next)
                next
            }
        }
        return id
    }

    /**
     * The snapshot copies first once, on the first call, so later changes to first are not visible
     * through it. The lock keeps two concurrent first calls from making two copies.
     */
    @Synchronized
    fun getReadOnlyMap(): Map<*, *> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap<Any?, Any?>(first as HashMap<Any?, Any?>))
        }
        return second as Map<*, *>
    }

    /**
     * Level 3 is Log.DEBUG: the message string is always built, but it is logged only when debug
     * logging is on for the tag.
     */
    fun handleAnalyticsMessage(what: Int, bundle: Bundle) {
        val message = "Received Analytics message: $what $bundle"
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
        val name = bundle.getString("name")
        // Messages without a name are dropped. Missing params become an empty Bundle, so the
        // origin check and the receiver always get a non-null bundle.
        if (name != null) {
            var params = bundle.getBundle("params")
            if (params == null) {
                params = Bundle()
            }
            val receiver: AnalyticsEventReceiver?
            if ("clx" == params.getString("_o")) {
                receiver = first as OriginEventReceiver?
            } else {
                receiver = second as p_2?
            }
            receiver?.onEvent(name, params)
        }
    }

    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(bundle)
        message.replyTo = replyTo
        if (first == null) return (second as zza).send(message)
        (first as Messenger).send(message)
    }

    /**
     * Only the first element of bounds is examined, so an empty list gives an empty set. A class
     * bound is rebuilt with substituted arguments; a type-parameter bound either resolves to the
     * default type or recurses into that parameter's own upper bounds.
     */
    fun collectUpperBoundTypes(t: T_2, bounds: List<*>, attributes: ErasureAttributes): SetBuilder<Any?> {
        val builder = SetBuilder<Any?>()
        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            val bound = iterator.next() as x_2
            val classifier = bound.v().i()
            if (classifier is ClassNode) {
                val visited = attributes.visitedParameters
                val unwrapped = bound.z()
                val erased: X_2
                // A q_2 bound has separate lower and upper parts, and each is rebuilt with the
                // same argument rule before c.f joins them. Any other bound must be a B_2, or
                // NoWhenBranchMatchedException is thrown.
                if (unwrapped is q_2) {
                    var lower: B_2 = unwrapped.g
                    // Arguments are rebuilt only when the bound has type parameters and a
                    // classifier. For each parameter, the bound's argument at that index is kept
                    // unless it is missing, the parameter is in visitedParameters, or t.f().d
                    // returns null for it; in those cases G_2(parameter) is used instead.
                    if (!lower.v().getParameters().isEmpty() && lower.v().i() != null) {
                        val parameters = lower.v().getParameters() as Iterable<TypeParameterNode>
                        val arguments = ArrayList<Any?>(parameters.collectionSizeOrDefault(10))
                        for (parameter in parameters) {
                            val boundArguments = bound.r()
                            var argument = boundArguments.getOrNull(parameter.getIndex()) as O_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (!(argument != null && !isVisited && t.f().d(argument.b()) != null)) {
                                argument = G_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        lower = kotlin.reflect.jvm.internal.impl.types.c.r(lower, arguments, null, 2)
                    }
                    var upper: B_2 = unwrapped.h
                    if (!upper.v().getParameters().isEmpty() && upper.v().i() != null) {
                        val parameters = upper.v().getParameters() as Iterable<TypeParameterNode>
                        val arguments = ArrayList<Any?>(parameters.collectionSizeOrDefault(10))
                        for (parameter in parameters) {
                            val boundArguments = bound.r()
                            var argument = boundArguments.getOrNull(parameter.getIndex()) as O_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (!(argument != null && !isVisited && t.f().d(argument.b()) != null)) {
                                argument = G_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        upper = kotlin.reflect.jvm.internal.impl.types.c.r(upper, arguments, null, 2)
                    }
                    erased = kotlin.reflect.jvm.internal.impl.types.c.f(lower, upper)
                } else {
                    if (unwrapped !is B_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val simple: B_2 = unwrapped
                    if (!simple.v().getParameters().isEmpty() && simple.v().i() != null) {
                        val parameters = simple.v().getParameters() as Iterable<TypeParameterNode>
                        val arguments = ArrayList<Any?>(parameters.collectionSizeOrDefault(10))
                        for (parameter in parameters) {
                            val boundArguments = bound.r()
                            var argument = boundArguments.getOrNull(parameter.getIndex()) as O_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (!(argument != null && !isVisited && t.f().d(argument.b()) != null)) {
                                argument = G_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        erased = kotlin.reflect.jvm.internal.impl.types.c.r(simple, arguments, null, 2)
                    } else {
                        erased = simple
                    }
                }
                // The erased type goes through c.i together with the original unwrapped bound, and
                // the result is added via t.g with OUT_VARIANCE.
                builder.add(t.g(kotlin.reflect.jvm.internal.impl.types.c.i(erased, unwrapped), Variance.OUT_VARIANCE))
            } else if (classifier is TypeParameterNode) {
                val visited = attributes.visitedParameters
                // A parameter already in visitedParameters resolves to the default type instead of
                // recursing again; otherwise its own upper bounds are collected through this same
                // method.
                if (visited != null && visited.contains(classifier)) {
                    builder.add(resolveDefaultType(attributes))
                } else {
                    val upperBounds = classifier.getUpperBounds()
                    builder.addAll(collectUpperBoundTypes(t, upperBounds, attributes))
                }
            }
        }
        return DimensionUtils.build(builder)
    }

    /**
     * The member signature is the string from name.b() followed by desc, so foo with desc (I)V
     * yields foo(I)V, which is wrapped in t_2 for the MemberVisitor.
     */
    fun memberVisitor(name: kotlin.reflect.jvm.internal.impl.name.g_2, desc: String): MemberVisitor {
        val asString = name.b()
        val signature = asString.plus(desc)
        val memberSignature = t_2(signature)
        return MemberVisitor(this, memberSignature)
    }

    /**
     * Packs the parameter and attributes into one N_2 key for the function in second, which the
     * kind-19 constructor set up; the result is cast to x_2.
     */
    fun erasureForTypeParameter(typeParameter: TypeParameterNode, typeAttr: ErasureAttributes): x_2 {
        val key = kotlin.reflect.jvm.internal.impl.types.N_2(typeParameter, typeAttr)
        return (second as kotlin.reflect.jvm.internal.impl.storage.e<Any?, Any?>).invoke(key) as x_2
    }

    /**
     * The attributes' default type is used when kotlin.collections.a.C gives a non-null result for
     * it. Otherwise the value behind first, set by the kind-19 constructor, is returned as an
     * ErrorTypeValue.
     */
    fun resolveDefaultType(attributes: ErasureAttributes): X_2 {
        val defaultType = attributes.defaultType
        if (defaultType != null) {
            val replaced = kotlin.collections.a.C(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (first as LazyValue<*>).getValue() as ErrorTypeValue
    }

    fun readGservicesValue(): Any? {
        // first must hold a k0_2 whose g is a Context, and second the key to look up; the content
        // resolver comes from that context.
        val gservices = first as k0_2
        val key = second as String
        val contentResolver = (gservices.g as Context).contentResolver
        // h0_2 is play-services-measurement's obfuscated Gservices cache with no public API: the lines naming it throw.
        val uri: Uri = throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
        var fallback: String? = null
        val lock: Any
        synchronized(throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")) {
            val cache: HashMap<String, String?>? = throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
            fallback = null
            if (cache == null) {
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                contentResolver.registerContentObserver(uri, true, throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart"))
            } else if (throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")) {
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
            }
            lock = throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
            if (throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")) {
                val cached: String? = throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                if (cached != null) {
                    fallback = cached
                }
                return fallback
            }
            val count: Int = throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
        }
        val cursor = contentResolver.query(uri, null, null, arrayOf(key), null)
        if (cursor == null) {
            return null
        }
        try {
            if (cursor.moveToFirst()) {
                var value = cursor.getString(1)
                if (value != null && value.equals(null)) {
                    value = null
                }
                throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
                return if (value != null) value else fallback
            }
            throw UnsupportedOperationException("Gservices cache (measurement h0_2): play-services-measurement internal, no public counterpart")
        } finally {
            cursor.close()
        }
        return null
    }

    /**
     * Kind 7 describes itself by its registered-type map's contents; every other kind uses the
     * default Object description.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> (first as HashMap<*, *>).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createAttributes(list: List<*>): I_2 {
            if (list.isEmpty()) {
                return I_2.h
            }
            return I_2(list)
        }
    }
}
