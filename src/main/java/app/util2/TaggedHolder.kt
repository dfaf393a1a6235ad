/*
 * Packs unrelated helpers into one class built around two untyped slots, first and second, whose
 * contents are fixed by kind, the tag set by the constructor that built the object. Each method
 * casts the slots to the types its own kind stores, so a method called on a holder of another kind
 * fails at the cast. For example, appendField and toString go with the single-instance constructor
 * (kind 13), getStringResourceByName with the Context constructor at kind 14, the scale steps with
 * kind 16, and completePendingResults with the two-map default of the kind-only constructor.
 * Nothing else is shared between kinds.
 */
package app.util2

import android.content.Context
import android.content.res.Resources
import android.media.MediaCodec
import android.util.Pair
import android.util.SparseIntArray
import app.camera.CameraPlaybackRepository
import app.chart2.ScaleSettings
import app.selvevio.DeviceModelMapping
import app.selvevio.SelreRoStatusAdapter
import app.selvevio.MoritecMevsStatusAdapter
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.gms.common.api.Api
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.common.collect.ImmutableList
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Field order matters: the three-value constructor takes second before first, and every delegating
 * constructor below relies on that order.
 */
class TaggedHolder : MediaSourceEventListener, DrmSessionEventListener {
    /**
     * Mutable slot; clearReferences and both scale steps overwrite it after construction.
     */
    var first: Any? = null
    /**
     * Mutable slot; clearReferences, bindAccessory and releaseAllSessions overwrite it after
     * construction.
     */
    var second: Any? = null
    /**
     * Immutable tag; only toString branches on it after construction, so the other methods trust
     * the caller to pick the right kind.
     */
    val kind: Int

    /**
     * Parameters run (kind, second, first), so a call this(13, instance, list) stores instance in
     * second and the list in first.
     */
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    /**
     * Unlike the constructor above, this one stores values in argument order, first then second.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Both slots stay null until a method or a caller assigns them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Every kind other than 12, 15 and 16 falls to the two-map layout that
        // completePendingResults reads.
        when (kind) {
            12 -> {
                // Kind 12 starts with an empty set, which releaseAllSessions later snapshots and
                // empties.
                this.first = HashSet<Any?>()
            }

            15 -> {
                val defaults: Any = throw UnsupportedOperationException("kind 15: its default table is a minified library constant")
                this.first = SparseIntArray()
                this.second = defaults
            }

            16 -> {
                // Kind 16 starts at the HOUR_3 scale with both flags false, the middle of the
                // three steps.
                this.first = ScaleSettings(ScaleType.HOUR_3, false, false)
            }

            else -> {
                // Weak keys drop an entry once its key is unreachable elsewhere; the synchronized
                // wrappers are also the locks that completePendingResults takes while copying.
                this.first = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                this.second = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
        }
    }

    /**
     * Kind 13: second holds the object whose simple class name heads toString, and first holds the
     * empty list that appendField fills.
     */
    constructor(instance: Any?) : this(
        13,
        instance,
        java.util.ArrayList<String>()
    )

    constructor(name: String?, source: Api.AbstractClientBuilder<*, *>, settings: Api.ClientKey<*>?) : this(
        4,
        name,
        source
    )

    /**
     * Kind 8 stores the device repository in first and the camera repository in second, the
     * reverse of the parameter order.
     */
    constructor(deviceRepo: HemsDeviceRepository, cameraPlaybackRepo: CameraPlaybackRepository) : this(
        8,
        cameraPlaybackRepo,
        deviceRepo
    )

    constructor(context: Context?, kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                // A null context fails here with NullPointerException before any slot is set.
                Preconditions.checkNotNull(context)
                val resources = context!!.resources
                first = resources
                // This is the package that defines R.string.defaultError, so name lookups resolve
                // against that package.
                second = resources.getResourcePackageName(R.string.defaultError)
            }

            else -> {
                // Other kinds keep the context as given, null included; bindAccessory reads it
                // from first.
                first = context
            }
        }
    }

    constructor(cryptoInfo: MediaCodec.CryptoInfo) : this(
        11,
        null,
        cryptoInfo
    ) {
        // second is ExoPlayer's crypto pattern holder, made by a minified member.
        if (second == null) throw UnsupportedOperationException("kind 11: its pattern holder is a minified ExoPlayer member")
    }

    /**
     * Kind 17: second is the flag that records a missing extension class, so the class lookup is
     * not retried after the first failure.
     */
    // classProvider stands for ExoPlayer's ExtensionLoader.ConstructorSupplier (private there): a
    // supplier of the extension's constructor.
    constructor(classProvider: java.util.concurrent.Callable<java.lang.reflect.Constructor<*>?>) : this(17, AtomicBoolean(false), classProvider)

    /**
     * After this call, any method that casts a slot to a non-null type fails until the slot is set
     * again.
     */
    fun clearReferences(): Unit {
        first = null
        second = null
    }

    /**
     * Adds a "name=value" entry to the list printed by [toString].
     *
     * @param value the value of the field
     * @param name  the name of field
     */
    fun appendField(value: Any?, name: String): Unit {
        // Only a kind-13 holder has a list in first; appendField(5, "count") adds the entry
        // count=5.
        val fieldBuilder = (first as java.util.ArrayList<String>)
        // A null value yields the text null, since Kotlin's toString on a nullable receiver does
        // not throw.
        val text = value.toString()
        fieldBuilder.add(name + "=" + text)
    }

    /**
     * Maps a child window index and period id to the combined timeline,
     * or returns null when the period does not belong to this holder.
     */
    fun resolveWindowPeriod(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?
    ): Pair<Int, MediaPeriodId?>? {
        // A linear scan; the first period whose window sequence number matches wins.
        // Wraps the period uid in a pair with this holder's uid, so the id stays
        // unique in the combined timeline.
        // A period id that matches none of this holder's periods drops the event; a null id
        // passes through with only the window shifted.
        // Example: window 2 with an offset of 5 comes out as window 7.
        // first is ExoPlayer's MediaSourceList.MediaSourceHolder, which is package-private there.
        throw UnsupportedOperationException("MediaSourceList.MediaSourceHolder: package-private in ExoPlayer")
    }

    /**
     * Completes the pending result with the exception, or with the stored result when there is none.
     *
     * @param exception the failure, or null on success
     */
    fun onFailure(exception: Exception?): Unit {
        // first must be the TaskCompletionSource, and second the result to deliver on success.
        val pendingResult = first as TaskCompletionSource<Any?>
        if (exception != null) {
            pendingResult.setException(exception)
        } else {
            // setResult throws IllegalStateException if the task is already complete, unlike the
            // trySetException used in completePendingResults.
            pendingResult.setResult(second)
        }
    }

    fun createExtractor(vararg params: Any?): Extractor? {
        // second is the kind-17 flag; locking on it keeps the lookup and the flag update together
        // across threads.
        val synchronizedObject = second as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(synchronizedObject) {
            if ((second as AtomicBoolean).get()) {
                null
            } else {
                try {
                    throw UnsupportedOperationException("DefaultExtractorsFactory.ExtensionLoader: private in ExoPlayer")
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        // A null constructor means no extension is available, and the caller gets null rather than
        // an exception.
        if (constructor == null) {
            return null
        }
        return try {
            // The parameters are spread into the constructor call; any failure, including a wrong
            // argument count, is wrapped in IllegalStateException.
            constructor.newInstance(*params) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Looks up a string resource by its name.
     *
     * @param resourceName the resource name
     *
     * @return the string value, or null if no such resource exists
     */
    fun getStringResourceByName(resourceName: String): String? {
        // Kind 14 layout: Resources in first, package name in second.
        val resources: Resources = first as Resources
        val packageName = second as String?
        val resourceId =
            resources.getIdentifier(resourceName, "string", packageName)
        // getIdentifier returns 0 for an unknown name, so a missing resource gives null rather
        // than a Resources.NotFoundException.
        return if (resourceId == 0) {
            null
        } else {
            resources.getString(resourceId)
        }
    }

    /**
     * Removes this listener from the owner's map once the task has completed.
     */
    public fun onSessionReleased(task: Task<*>) {

        // second is another holder in the two-map layout; this reads its second map, which is
        // keyed by TaskCompletionSource.
        val entry =
            (second as TaggedHolder).second as MutableMap<Any?, Any?>
        // A key that is already gone leaves the map unchanged.
        entry.remove(first as TaskCompletionSource<*>?)
    }

    fun releaseAllSessions(error: Exception?, keepPartialRequests: Boolean) {
        second = null
        val sessions: HashSet<*> = first as HashSet<*>
        // The set is snapshotted and emptied first, so the loop walks a copy and the live set can
        // change during it without a ConcurrentModificationException.
        val sessionsCopy = ImmutableList.copyOf(sessions)
        sessions.clear()
        val iterator = sessionsCopy.listIterator(0)
        while (iterator.hasNext()) {
            throw UnsupportedOperationException("DefaultDrmSession release: minified ExoPlayer members")
        }
    }

    /**
     * Only kind 13 has a custom form: a holder for an object of class Foo with entries count=5 and
     * name=x prints Foo{count=5, name=x}, while other kinds use Object.toString.
     */
    public override fun toString(): String {
        return when (kind) {
            13 -> {
                // 100 is only the starting capacity; the builder grows for longer output.
                val out = StringBuilder(100)
                out.append(
                    second!!.javaClass.simpleName
                )
                out.append('{')
                val field: java.util.ArrayList<*> = first as java.util.ArrayList<*>
                val count = field.size
                var i = 0
                while (i < count) {
                    out.append(field[i] as String?)
                    // The separator goes only between entries, so an empty list prints Foo{}.
                    if (i < count - 1) {
                        out.append(", ")
                    }
                    ++i
                }
                out.append('}')
                return out.toString()
            }

            else -> super.toString()
        }
    }

    fun notifyBytesTransferred(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        bytesLoaded: Int
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyDrmSessionError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        error: Exception?
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyDrmKeysRestored(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyMediaPeriodCreated(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyMediaPeriodReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    fun notifyLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        val idAndPeriod: Pair<Int, MediaPeriodId?>? =
            resolveWindowPeriod(windowIndex, mediaPeriodId)
        if (idAndPeriod != null) {
            throw UnsupportedOperationException("ExoPlayer MediaSourceList forwarding listener: its event runnables are merged library internals, run by the library itself")
        }
    }

    /**
     * Creates the status adapter that matches the accessory's model,
     * or clears it for models without one.
     *
     * @param updatedAccessoryInfo the devices accessory info
     */
    fun bindAccessory(updatedAccessoryInfo: AccessoryInfo?): Unit {
        // A null info and a null model both give -1, which falls to the branch that clears the
        // adapter.
        val model: NDDeviceModel? = updatedAccessoryInfo?.model
        // INDEX is looked up by the enum's ordinal, so it needs an entry for every NDDeviceModel
        // constant.
        val deviceTypeId =
            if (model == null) -1 else DeviceModelMapping.INDEX[model.ordinal]
        // first holds the context stored by the Context constructor.
        val appContext = first as Context?
        var accessoryView: Any?
        when (deviceTypeId) {
            // Types 1 and 2 share one adapter class; info is non-null in these branches, because a
            // null info would have given -1.
            1, 2 -> {
                accessoryView = SelreRoStatusAdapter(appContext!!, updatedAccessoryInfo!!)
            }

            3 -> {
                accessoryView = MoritecMevsStatusAdapter(appContext!!, updatedAccessoryInfo!!)
            }

            else -> {
                accessoryView = null
            }
        }
        // Each call replaces the previous adapter, so second reflects the last accessory bound.
        second = accessoryView
    }

    /**
     * Fails the registered pending results; without [releaseGuarantees] only those flagged true.
     */
    fun completePendingResults(releaseGuarantees: Boolean, status: Status): Unit {
        val originalInvocations = synchronized(first as Map<*, *>) {
            // Copy under the lock to avoid concurrent modification
            HashMap(first as Map<*, *>)
        }

        // Each map is copied under its own lock in turn, never both at once, so the two snapshots
        // can come from slightly different moments.
        val originalLiteInvocations = synchronized(second as Map<*, *>) {
            HashMap(second as Map<*, *>)
        }

        for ((key, value) in originalInvocations) {
            // A non-Boolean value fails the cast; when releaseGuarantees is true, the value is
            // never read, since the || short-circuits.
            if (releaseGuarantees || value as Boolean) {
                throw UnsupportedOperationException("BasePendingResult: its failing call is a minified member")
            }
        }

        // Keys here are TaskCompletionSources; trySetException leaves an already completed task
        // untouched instead of throwing.
        for ((key, value) in originalLiteInvocations) {
            if (releaseGuarantees || value as Boolean) {
                (key as TaskCompletionSource<*>).trySetException(ApiException(status))
            }
        }
    }

    /** Switches to the next finer scale and notifies the listener. */
    fun stepScaleUp(): Unit {
        // ScaleType must have exactly these three constants, since the when is used as an
        // expression without an else.
        val scaleType = (first as ScaleSettings).scaleType
        // Steps go from HOUR_6 to HOUR_3 to MIN_30, and MIN_30 stays put; the first flag is true
        // exactly when the result is MIN_30.
        val adjustedSettings: ScaleSettings = when (scaleType) {
            ScaleType.MIN_30 -> {
                ScaleSettings(
                    ScaleType.MIN_30,
                    true, false
                )
            }

            ScaleType.HOUR_3 -> {
                ScaleSettings(
                    ScaleType.MIN_30,
                    true, false
                )
            }

            ScaleType.HOUR_6 -> {
                ScaleSettings(
                    ScaleType.HOUR_3,
                    false, false
                )
            }

        }
        // The new settings are stored before notifying, so a listener that reads first sees them.
        first = adjustedSettings
        (second as Function1<Any?, Any?>?)?.run {
            // second holds an optional listener that takes the new settings; when it is null, the
            // change is only stored.
            invoke(adjustedSettings)
        }
    }

    /** Switches to the next coarser scale and notifies the listener. */
    fun stepScaleDown(): Unit {
        val scaleType = (first as ScaleSettings).scaleType
        // Steps go from MIN_30 to HOUR_3 to HOUR_6, and HOUR_6 stays put; the second flag is true
        // exactly when the result is HOUR_6, mirroring stepScaleUp.
        val adjustedSettings: ScaleSettings = when (scaleType) {
            ScaleType.MIN_30 -> {
                ScaleSettings(
                    ScaleType.HOUR_3,
                    false, false
                )
            }

            ScaleType.HOUR_3 -> {
                ScaleSettings(
                    ScaleType.HOUR_6,
                    false, true
                )
            }

            ScaleType.HOUR_6 -> {
                ScaleSettings(
                    ScaleType.HOUR_6,
                    false, true
                )
            }

        }
        first = adjustedSettings
        (second as Function1<Any?, Any?>?)?.run {
            // This is the same optional listener as in stepScaleUp; a holder built at kind 16 has
            // none until second is assigned.
            invoke(adjustedSettings)
        }
    }
}
