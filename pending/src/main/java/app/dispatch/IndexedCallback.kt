package app.dispatch

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.JsonWriter
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Transformations
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import annotationvisitors.ArrayArgumentVisitor
import cameradetail.DayTransform
import camerafragment.FragmentCallback
import checks.Checks
import util.ListUtils
import color.ColorMapping
import com.google.android.exoplayer2.ParserException
import com.google.android.gms.internal.measurement.U1_2
import com.google.android.gms.internal.measurement.V1_2
import com.google.android.gms.internal.mlkit_common.d_2
import com.google.firebase.abt.AbtException
import com.google.firebase.messaging.FirebaseMessaging
import completion.PendingCompletion
import configcache.ConfigContainer
import connection.EcogenieWebSocketHandler
import kotlin.coroutines.Continuation as ResumableContinuation
import dealerdetail.DealerDetailDirections
import ui.dealers.list.DealerItem
import descriptors.ClassModel
import event.Event
import app.customtabs.Resource
import explore.ActivationItem
import explore.ExploreItem
import explore.MoreItem
import app.store.model.ServiceItem
import extractor.EncryptionData
import extractor.InputSource
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.repository.RepositoryDataSource
import io.mirilin.dalretia.storage.cache.data.ServiceDetailEntity
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment
import io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment
import io.mirilin.dalretia.ui.gallery.GalleryPacket
import io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.view.CameraCalendarDateView
import io.mirilin.dalretia.ui.main.device.detail.cam.view.VideoViewListener
import io.mirilin.dalretia.ui.main.service.AllServiceFragment
import io.mirilin.dalretia.ui.main.service.ServiceExploreFragment
import io.mirilin.dalretia.ui.main.service.detail.ServiceDetailFragment
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler.ConnectionStatus
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import io.mirilin.product.dalretia.services.post.model.v2.GeneralPost
import io.mirilin.product.dalretia.services.post.model.v2.MultipleArticlePost
import io.mirilin.product.dalretia.services.post.model.v2.Post
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import itemclick.ItemClickListener
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import javalazy.JavaPackageFragment
import javapackages.JavaPackageProvider
import jsonencoding.EncoderConfig
import jsonencoding.JsonEncoderContext
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.r_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.g_2
import location.PlaceSuggestion
import matroska.MatroskaReader
import matroska.TrackEntry
import measurement.ErrorReporter
import measurement.EventLogger
import measurement.MeasurementComponent
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.NetworkCallback
import measurement.UploadHandler
import net.Response
import net.Route
import net.WebSocket
import observers.CallbackObserver
import org.json.JSONException
import playback.CameraPlaybackRepository
import remoteconfig.RemoteConfigClient
import app.devicesetup3.ResultListener
import signal.Signal
import tasks.DrmEventCallback
import tasks.SuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation as TaskContinuation
import topics.TopicSubscriber
import util.CommonUtils
import okhttp3.WebSocket as SocketConnection

/**
 * Shared callback whose behaviour is chosen by [tag]; [target] holds the object the chosen behaviour works on.
 */
class IndexedCallback(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : ItemClickListener<Any?>,
    VideoViewListener,
    DrmEventCallback<Any?>,
    q_2,
    ViewBinding,
    SuccessListener<Any?>,
    ResultListener,
    ApiCallback<Any?>,
    TaskContinuation<Any?, Any?>,
    ErrorReporter,
    NetworkCallback {

    constructor(dataSource: RepositoryDataSource) : this(
        dataSource,
        28
    )

    constructor(cameraPlaybackRepository: CameraPlaybackRepository) : this(
        cameraPlaybackRepository,
        27
    )

    /**
     * Tag 8 gets a LinkedHashMap and tag 26 gets a Post adapter. Every other tag gets a
     * LinkedHashSet, which is what removeRoute casts to.
     */
    constructor(tag: Int) : this(
        when (tag) {
            8 -> LinkedHashMap<Any?, Any?>()
            26 -> DalretiaMoshiProvider.moshi.adapter(Post::class.java)
            else -> LinkedHashSet<Any?>()
        },
        tag,
    )

    override fun onError(
        error: String?,
        message: Bundle?,
    ) {
        // A non-empty error is rejected by throwing. Only a null or empty error is logged as an
        // "_err" event.
        if (!TextUtils.isEmpty(error)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        (target as EventLogger).logEvent("auto", "_err", message)
    }

    override fun onFailure(
        call: ApiCall<Any?>,
        t: Throwable,
    ) {
        (target as ResumableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    override fun onFetchActivated(task: Task<Any?>): Any? {
        val remoteConfig = target as RemoteConfigClient
        val activated: Boolean
        // A failed task returns false without touching the cache. A successful one returns true
        // even when the activated result is null.
        if (task.isSuccessful) {
            val cache = remoteConfig.activatedCache
            synchronized(cache) {
                cache.cachedTask = d_2.n(null)
            }
            // The cached task and storage are cleared before experiments are replaced, so the next
            // read reloads the new values.
            cache.storage.clear()
            if (task.getResult() != null) {
                val data = (task.getResult() as ConfigContainer).abtExperiments
                val experimentManager = remoteConfig.experimentManager
                if (experimentManager != null) {
                    try {
                        experimentManager.replaceAllExperiments(RemoteConfigClient.toExperiments(data))
                    } catch (e: JSONException) {
                        Log.e(
                            "FirebaseRemoteConfig",
                            "Could not parse ABT experiments from the JSON response.",
                            e
                        )
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            activated = true
        } else {
            activated = false
        }
        return activated
    }

    override fun onFetchComplete(task: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = task as TopicSubscriber
        // Sync is scheduled only when an operation is pending. The scheduled flag is read under
        // the subscriber's lock so an already scheduled sync is not duplicated.
        if (firebaseMessaging.b.g() && subscriber.store.peekNextOperation() != null) {
            val syncScheduled = synchronized(subscriber) {
                subscriber.syncScheduled
            }
            if (!syncScheduled) {
                subscriber.scheduleSync(0L)
            }
        }
    }

    override fun onItemClick(
        v: View?,
        position: Int,
        data: Any?,
    ) {
        // Tag selects the behaviour. Every tag other than 0, 4, 5, 10 and 12 is treated as a
        // dealer-list click.
        when (tag) {
            0 -> {
                val adapter = target as ForwardingItemAdapter
                val listener = adapter.itemClickListener
                if (listener != null) {
                    listener.onItemClick(v, position, adapter.clickData)
                }
            }
            4 -> {
                val item = data as NDServiceV2
                val fragment = target as AllServiceFragment
                fragment.viewModel.openService(v, item)
            }
            5 -> {
                val action = data as ExploreItem
                val fragment = target as ServiceExploreFragment
                val vm = fragment.viewModel
                when (action) {
                    is MoreItem -> {
                        vm.moreEvent.postValue(Event(Signal))
                    }
                    is ServiceItem -> {
                        vm.openService(v, action.service)
                    }
                    is ActivationItem -> {
                        val viewId = v?.id
                        // Only a click on the activate button opens the page. Clicks elsewhere on
                        // an activation item do nothing.
                        if (viewId != null && viewId == R.id.btnActivate) {
                            vm.openActivatePage(
                                action.activation.activatePageUrl,
                                action.activation.isRedirected
                            )
                        }
                    }
                }
            }
            10 -> {
                val detailFragment = target as ServiceDetailFragment
                val viewModel = detailFragment.viewModel
                val serviceState = viewModel.serviceDetail.value as Resource<*>?
                val serviceDetail = serviceState?.data as ServiceDetailEntity?
                val images: List<String>? = serviceDetail?.images
                // Nothing is posted until the service detail has loaded. The clicked position
                // becomes the gallery's starting index.
                if (images != null) {
                    val packet = GalleryPacket(images, position)
                    viewModel.galleryEvent.postValue(Event(packet))
                }
            }
            12 -> {
                val item = data as PlaceSuggestion
                val setLocationFragment = target as SetLocationFragment
                setLocationFragment.viewModel.selectSuggestion(item)
            }
            else -> {
                // A click with no dealer item is ignored.
                val clickedDealerInfo = data as DealerItem?
                if (clickedDealerInfo != null) {
                    val controller = (target as DealerListFragment).findNavController()
                    val info = clickedDealerInfo.dealer
                    val gatewayUuid = info.gatewayUuid
                    val dealerId = info.dealerId
                    val name = info.name
                    val pid = info.pid
                    CommonUtils.navigateSafely(controller, DealerDetailDirections(gatewayUuid, dealerId, name, pid))
                }
            }
        }
    }

    override fun onCalendarDateClicked(date: CameraCalendarDateView) {
        val fragment = target as SolvoTecFragment
        val viewModel = fragment.viewModel
        val timestamp = date.timestamp
        viewModel.selectedTimestamp.setValue(timestamp)
        // The selected timestamp is always updated. The day observer is attached only when the
        // clicked date is today.
        if (DateUtils.isToday(date.dateMillis)) {
            val dayViewModel = fragment.viewModel
            val switchMap = Transformations.switchMap(
                dayViewModel.selectedDay,
                DayTransform(
                    dayViewModel,
                    1
                )
            )
            val owner = fragment.viewLifecycleOwner
            val action = FragmentCallback(
                fragment,
                3
            )
            val observer = CallbackObserver(
                2,
                action
            )
            switchMap.observe(owner, observer)
        }
    }

    override fun handleResponse(
        s: String?,
        i: Int,
        e: IOException?,
        body: ByteArray?,
        map: Map<*, *>?,
    ) {
        val handler = target as UploadHandler
        handler.processResponse(s, i, e, body, map)
    }

    fun maybeStartSession(
        timestamp: Long,
        includeOauth: Boolean,
    ) {
        val api = target as MeasurementComponent
        api.checkThread()
        api.checkInitialized()
        val apiImpl = api.host as MeasurementHost
        val state = apiImpl.persistedState
        MeasurementHost.checkPersistedState(state)
        // The timeout check runs before lastActivityTime is updated, so it compares against the
        // previous activity. A pending flag left from an earlier call also triggers a start.
        if (state.hasSessionTimedOut(timestamp)) {
            val pendingState = apiImpl.persistedState
            MeasurementHost.checkPersistedState(pendingState)
            pendingState.sessionStartPending.set(true)
        }
        val activityState = apiImpl.persistedState
        MeasurementHost.checkPersistedState(activityState)
        activityState.lastActivityTime.set(timestamp)
        val checkState = apiImpl.persistedState
        MeasurementHost.checkPersistedState(checkState)
        if (checkState.sessionStartPending.get()) {
            startSession(timestamp, includeOauth)
        }
    }

    fun onOpen(
        webSocket: WebSocket,
        response: Response,
    ) {
        val wsManager = target as EcogenieWebSocketHandler
        Log.d(
            "EcogenieWebSocketHandler",
            "onOpen: " + wsManager.session.user.appUUID
        )
        // The socket is stored before the status is published, so anything reacting to Connected
        // finds it set.
        wsManager.webSocket = webSocket
        val status = ConnectionStatus.Connected
        wsManager.status = status
        wsManager.statusEvents.postValue(status)
    }

    override fun n(
        name: g_2?,
        value: Any?,
    ) {
    }

    fun resolveClass(javaClass: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a): ClassModel? {
        val fqName = javaClass.d()
        // Always true: the SOURCE constant is never null.
        if (fqName == null || LightClassOriginKind.SOURCE != null) {
            val declaringClass = javaClass.a_2.declaringClass
            val outerClass = if (declaringClass != null) {
                kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.a(declaringClass)
            } else {
                null
            }
            if (outerClass != null) {
                val ownerDescriptor = resolveClass(outerClass)
                val scope = ownerDescriptor?.innerScope()
                val classifier = scope?.findClassifier(javaClass.f(), NoLookupLocation.FROM_JAVA_LOADER)
                if (classifier is ClassModel) {
                    return classifier
                }
            } else if (fqName != null) {
                val parent = fqName.b()
                val fragment = ListUtils.firstOrNull(
                    CommonUtils.listOfNotNull((target as JavaPackageProvider).findPackage(parent))
                ) as JavaPackageFragment?
                if (fragment != null) {
                    val javaScope = fragment.scope.javaScope
                    return javaScope.findClassByJavaClass(javaClass.f(), javaClass)
                }
            }
        }
        return null
    }

    override fun getRoot(): View {
        // Valid only for instances created by bind with a ConstraintLayout target.
        return target as ConstraintLayout
    }

    @Throws(
        ParserException::class
    )
    fun readBlock(
        id: Int,
        contentSize: Int,
        input: InputSource,
    ) {
        val eVar = target as MatroskaReader
        val tracks = eVar.tracks
        // Both block ids share header parsing. 163 writes and commits every sample before
        // returning. 161 only writes sample data and leaves blockState at 2, so a later 165
        // element in the same group can still attach additional data.
        if (id == 161 || id == 163) {
            val byteArrayScratch = eVar.scratch
            // blockState works as a small state machine. 0 means the track number is not read yet,
            // 1 means the track number is known but the header is not, and 2 means the header is
            // parsed and samples are being written. Each stage runs only once per block.
            if (eVar.blockState == 0) {
                val varintReader = eVar.varintReader
                eVar.blockTrackNumber = varintReader.readUnsignedVarint(input, false, true, 8).toInt()
                eVar.blockTrackNumberLength = varintReader.lastLength
                // marks the block duration as unset
                eVar.blockDurationUs = -9223372036854775807L
                eVar.blockState = 1
                byteArrayScratch.reset(0)
            }
            // An unknown track number consumes the rest of the block, minus the track-number bytes
            // already read, and resets the state for the next block.
            val track = tracks.get(eVar.blockTrackNumber) as TrackEntry?
            if (track == null) {
                input.skipFully(contentSize - eVar.blockTrackNumberLength)
                eVar.blockState = 0
                return
            }
            checkNotNull(track.output)
            if (eVar.blockState == 1) {
                eVar.readScratch(
                    input,
                    3
                )
                // Bits 1 and 2 of the flags byte (the third header byte) give the lacing mode. 0
                // means one sample, 1 means sizes coded as runs of 255-valued bytes, 2 means equal
                // sizes, and 3 means varint sizes.
                val lacing = (byteArrayScratch.data[2].toInt() and 0x06) shr 1
                if (lacing == 0) {
                    eVar.blockSampleCount = 1
                    val current = eVar.blockSampleSizes
                    // Reuse the existing sizes array when it is big enough; otherwise grow to
                    // max(oldSize * 2, needed) so repeated blocks rarely reallocate.
                    val lengths = if (current == null) {
                        IntArray(1)
                    } else if (current.size < 1) {
                        IntArray(Math.max(current.size * 2, 1))
                    } else {
                        current
                    }
                    eVar.blockSampleSizes = lengths
                    // Three header bytes follow the track number: a two-byte timecode and one
                    // flags byte. For example, contentSize 500 with a one-byte track number gives
                    // a sample of 496 bytes.
                    lengths[0] = contentSize - eVar.blockTrackNumberLength - 3
                } else {
                    eVar.readScratch(
                        input,
                        4
                    )
                    // The count byte stores samples minus one, so 0 means 1 sample and 255 means
                    // 256.
                    val count = (byteArrayScratch.data[3].toInt() and 0xFF) + 1
                    eVar.blockSampleCount = count
                    val current = eVar.blockSampleSizes
                    val lengths2 = if (current == null) {
                        IntArray(count)
                    } else if (current.size < count) {
                        IntArray(Math.max(current.size * 2, count))
                    } else {
                        current
                    }
                    eVar.blockSampleSizes = lengths2
                    if (lacing != 2) {
                        if (lacing == 1) {
                            var sampleIndex = 0
                            var totalSize = 0
                            var offset = 4
                            // Every size except the last is a sum of bytes that continues while a
                            // byte equals 255. For example, bytes 255, 255, 7 give 517. The
                            // scratch buffer is extended one byte at a time, and offset tracks how
                            // many header bytes were consumed.
                            while (sampleIndex < eVar.blockSampleCount - 1) {
                                lengths2[sampleIndex] = 0
                                while (true) {
                                    val next = offset + 1
                                    eVar.readScratch(input, next)
                                    val byteValue = byteArrayScratch.data[offset].toInt() and 0xFF
                                    lengths2[sampleIndex] += byteValue
                                    val size = lengths2[sampleIndex]
                                    offset = next
                                    if (byteValue != 255) {
                                        totalSize += size
                                        sampleIndex++
                                        break
                                    }
                                }
                            }
                            // The last sample takes whatever remains after the track number, the
                            // laced header bytes and the explicit sizes.
                            lengths2[eVar.blockSampleCount - 1] =
                                contentSize - eVar.blockTrackNumberLength - offset - totalSize
                        } else {
                            if (lacing != 3) {
                                throw ParserException.a(
                                    null,
                                    "Unexpected lacing value: " + lacing
                                )
                            }
                            var sampleIndex = 0
                            var totalSize = 0
                            var offset = 4
                            while (sampleIndex < eVar.blockSampleCount - 1) {
                                lengths2[sampleIndex] = 0
                                var next = offset + 1
                                eVar.readScratch(input, next)
                                if (byteArrayScratch.data[offset].toInt() == 0) {
                                    throw ParserException.a(null, "No valid varint length mask found")
                                }
                                // Decode one EBML varint; later sizes are stored as signed differences.
                                var lengthIndex = 0
                                var end = next
                                var value = 0L
                                while (lengthIndex < 8) {
                                    val mask = 1 shl (7 - lengthIndex)
                                    if ((byteArrayScratch.data[offset].toInt() and mask) != 0) {
                                        end = next + lengthIndex
                                        eVar.readScratch(input, end)
                                        value = (byteArrayScratch.data[offset].toInt() and 0xFF and mask.inv()).toLong()
                                        while (next < end) {
                                            value = (value shl 8) or (byteArrayScratch.data[next].toInt() and 0xFF).toLong()
                                            next++
                                        }
                                        if (sampleIndex > 0) {
                                            // Sizes after the first are signed. The bias is
                                            // 2^(7*len+6) - 1, where len is the number of extra
                                            // bytes. For a one-byte varint, 0x85 decodes to 5 - 63
                                            // = -58.
                                            value -= (1L shl (lengthIndex * 7 + 6)) - 1L
                                        }
                                        break
                                    }
                                    lengthIndex++
                                }
                                // The decoded size must fit in an Int before it is added to the
                                // previous sample's size.
                                if (value < -2147483648L || value > 2147483647L) {
                                    throw ParserException.a(null, "EBML lacing sample size out of range.")
                                }
                                var size = value.toInt()
                                // A non-first value is a difference from the previous size. For
                                // example, a first size of 300 followed by -58 gives 242.
                                if (sampleIndex != 0) {
                                    size += lengths2[sampleIndex - 1]
                                }
                                lengths2[sampleIndex] = size
                                totalSize += size
                                sampleIndex++
                                offset = end
                            }
                            lengths2[eVar.blockSampleCount - 1] =
                                contentSize - eVar.blockTrackNumberLength - offset - totalSize
                        }
                    } else {
                        // Fixed-size lacing splits the payload evenly after four header bytes. For
                        // example, contentSize 405 with a one-byte track number and 4 samples
                        // gives 100 bytes each. Any remainder from the integer division is
                        // dropped.
                        val frameSize = contentSize - eVar.blockTrackNumberLength - 4
                        val sampleCount = eVar.blockSampleCount
                        Arrays.fill(
                            lengths2,
                            0,
                            sampleCount,
                            frameSize / sampleCount
                        )
                    }
                }
                val header = byteArrayScratch.data
                // The high byte keeps its sign, so the relative timecode ranges from -32768 to
                // 32767. For example, bytes 0xFF 0xFE give -2. The value is scaled and then added
                // to the cluster time.
                val timecode = (header[0].toInt() shl 8) or (header[1].toInt() and 0xFF)
                val clusterTimecode = eVar.clusterTimecodeUs
                eVar.blockTimeUs = eVar.scaleTimecodeToUs(timecode.toLong()) + clusterTimecode
                // The sample flag is set for every sample of a track whose type is 2. For other
                // tracks it is set only for id 163 with the top bit of the flags byte set.
                eVar.blockFlags =
                    if (track.type != 2 && (id != 163 || (byteArrayScratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                eVar.blockState = 2
                eVar.blockSampleIndex = 0
            }
            if (id == 163) {
                while (eVar.blockSampleIndex < eVar.blockSampleCount) {
                    // The sample time advances by the track's default duration per laced sample.
                    // For example, index 2 with 20,000,000 ns adds 40,000 µs.
                    val sampleSize = eVar.writeSampleData(input, track, eVar.blockSampleSizes!![eVar.blockSampleIndex], false)
                    eVar.commitSampleToOutput(
                        track,
                        eVar.blockTimeUs + eVar.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                        eVar.blockFlags,
                        sampleSize,
                        0,
                    )
                    eVar.blockSampleIndex++
                }
                eVar.blockState = 0
                return
            }
            while (eVar.blockSampleIndex < eVar.blockSampleCount) {
                val lengths = eVar.blockSampleSizes!!
                // For 161, the sizes array is overwritten with whatever writeSampleData returns
                // for each sample.
                lengths[eVar.blockSampleIndex] = eVar.writeSampleData(input, track, lengths[eVar.blockSampleIndex], true)
                eVar.blockSampleIndex++
            }
            return
        }
        when (id) {
            165 -> {
                // Additional data is only considered while a block header is parsed (state 2). It
                // is kept only for id 4 on a V_VP9 track; otherwise the data is skipped.
                if (eVar.blockState == 2) {
                    val track3 = tracks.get(eVar.blockTrackNumber) as TrackEntry
                    if (eVar.blockAdditionalId == 4 && "V_VP9" == track3.codecId) {
                        val blockAdditionalData = eVar.blockAdditionalData
                        blockAdditionalData.reset(contentSize)
                        input.readFully(
                            0,
                            blockAdditionalData.data,
                            contentSize,
                            false
                        )
                        return
                    }
                    input.skipFully(contentSize)
                }
                return
            }
            16877 -> {
                eVar.assertInTrackEntry(id)
                val track = eVar.currentTrack
                val addIdType = track.blockAddIdType
                // Config bytes are kept only for the two accepted add-id types. Any other type
                // consumes and discards the element.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    input.skipFully(contentSize)
                    return
                }
                val configBytes = ByteArray(contentSize)
                track.dolbyVisionConfig = configBytes
                input.readFully(
                    0,
                    configBytes,
                    contentSize,
                    false
                )
                return
            }
            16981 -> {
                eVar.assertInTrackEntry(id)
                val strippedBytes = ByteArray(contentSize)
                eVar.currentTrack.sampleStrippedBytes = strippedBytes
                input.readFully(
                    0,
                    strippedBytes,
                    contentSize,
                    false
                )
                return
            }
            18402 -> {
                val data = ByteArray(contentSize)
                // The payload is read before the track-entry check, so the element's bytes are
                // consumed before that check runs.
                input.readFully(
                    0,
                    data,
                    contentSize,
                    false
                )
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.cryptoData = EncryptionData(
                    1,
                    0,
                    0,
                    data
                )
                return
            }
            21419 -> {
                val seekIdBytes = eVar.seekEntryIdBytes
                Arrays.fill(
                    seekIdBytes.data,
                    0.toByte()
                )
                // The id is right-aligned in a zeroed four-byte buffer and read as a big-endian
                // int. For example, two bytes 0x12 0x34 become 0x00001234. This assumes
                // contentSize is at most 4.
                input.readFully(
                    4 - contentSize,
                    seekIdBytes.data,
                    contentSize,
                    false
                )
                seekIdBytes.setPosition(0)
                eVar.seekEntryId = seekIdBytes.readUnsignedInt().toInt()
                return
            }
            25506 -> {
                eVar.assertInTrackEntry(id)
                val codecPrivate = ByteArray(contentSize)
                eVar.currentTrack.codecPrivate = codecPrivate
                input.readFully(
                    0,
                    codecPrivate,
                    contentSize,
                    false
                )
                return
            }
            30322 -> {
                eVar.assertInTrackEntry(id)
                val projectionData = ByteArray(contentSize)
                eVar.currentTrack.projectionData = projectionData
                input.readFully(
                    0,
                    projectionData,
                    contentSize,
                    false
                )
                return
            }
            else -> {
                // Any id not handled above is rejected, unlike parseIntegerElement, which ignores
                // unknown ids.
                throw ParserException.a(null, "Unexpected id: " + id)
            }
        }
    }

    override fun l() {
    }

    override fun q(
        name: g_2?,
        enumClassId: b_2?,
        enumEntryName: g_2?,
    ) {
    }

    fun onClosed(
        webSocket: SocketConnection,
        code: Int,
        reason: String,
    ) {
        Log.d(
            "EcogenieWebSocketHandler",
            "onClosed($code), reason: $reason"
        )
        val handler = target as EcogenieWebSocketHandler
        val ws = handler.webSocket
        // 1000 is the WebSocket normal-closure code. The stored socket is closed before the
        // disconnect is handled.
        if (ws != null) {
            (ws as SocketConnection).close(1000, null)
        }
        handler.handleDisconnect()
    }

    override fun onTaskSuccess(task: Task<Any?>) {
        val completion = target as PendingCompletion
        // The task's own result is ignored; completion is signalled with null.
        completion.source.setResult(null)
    }

    override fun r(name: g_2): r_2? {
        // An array visitor is returned only for the argument whose name reads "b"; every other
        // name gets null.
        return if ("b" == name.b()) ArrayArgumentVisitor(
            this,
            2
        ) else null
    }

    override fun p(
        name: g_2?,
        classId: b_2?,
    ): q_2? {
        return null
    }

    fun startSession(
        timestamp: Long,
        includeOauth: Boolean,
    ) {
        val api = target as MeasurementComponent
        api.checkThread()
        val apiImpl = api.host as MeasurementHost
        // When disabled, this returns before clearing sessionStartPending, so a later call can
        // still start the session.
        if (!apiImpl.isEnabled()) {
            return
        }
        val activityState = apiImpl.persistedState
        MeasurementHost.checkPersistedState(activityState)
        activityState.lastActivityTime.set(timestamp)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val logger = apiImpl.logger
        MeasurementHost.checkLogger(logger)
        logger.verbose.logValue(
            elapsedRealtime,
            "Session started, time",
        )
        // The session id is the start time in whole seconds. For example, 12,345,678 ms gives
        // 12,345.
        val sessionId: Long = timestamp / 1000L
        val eventLogger = apiImpl.eventLogger
        MeasurementHost.checkEventLogger(eventLogger)
        eventLogger.setUserProperty(
            timestamp,
            sessionId,
            "auto",
            "_sid"
        )
        val pendingState = apiImpl.persistedState
        MeasurementHost.checkPersistedState(pendingState)
        // The pending flag is cleared before the "_s" event is logged.
        pendingState.sessionStartPending.set(false)
        val bundle = Bundle()
        bundle.putLong(
            "_sid",
            sessionId
        )
        // "_aib" is added only when both the flag is on and the caller asked for it.
        if (apiImpl.config.isFlagEnabled(null, MeasurementFlags.aibFlag) && includeOauth) {
            bundle.putLong(
                "_aib",
                1L
            )
        }
        val sessionLogger = apiImpl.eventLogger
        MeasurementHost.checkEventLogger(sessionLogger)
        sessionLogger.logEventAt(
            timestamp,
            bundle,
            "auto",
            "_s"
        )
        U1_2.g.f.a() as V1_2
        if (apiImpl.config.isFlagEnabled(null, MeasurementFlags.ssrFlag)) {
            val referrerState = apiImpl.persistedState
            MeasurementHost.checkPersistedState(referrerState)
            val token = referrerState.referrer.get()
            // "_ssr" is logged only when a non-empty referrer is stored.
            if (!TextUtils.isEmpty(token)) {
                val bundle2 = Bundle()
                bundle2.putString(
                    "_ffr",
                    token,
                )
                val referrerLogger = apiImpl.eventLogger
                MeasurementHost.checkEventLogger(referrerLogger)
                referrerLogger.logEventAt(timestamp, bundle2, "auto", "_ssr")
            }
        }
    }

    override fun m(
        name: g_2?,
        value: kotlin.reflect.jvm.internal.impl.resolve.constants.f_2?,
    ) {
    }

    @Throws(
        ParserException::class
    )
    fun parseIntegerElement(id: Int, value: Long) {
        val eVar = target as MatroskaReader
        // Ids not listed are ignored. The checks below reject every value except the one (or
        // range) listed.
        when (id) {
            20529 -> if (value != 0L) {
                throw ParserException.a(null, "ContentEncodingOrder $value not supported")
            }
            20530 -> if (value != 1L) {
                throw ParserException.a(null, "ContentEncodingScope $value not supported")
            }
            131 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.type = value.toInt()
            }
            136 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.flagDefault = value == 1L
            }
            155 -> eVar.blockDurationUs = eVar.scaleTimecodeToUs(value)
            159 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.width = value.toInt()
            }
            179 -> {
                eVar.assertInCues(id)
                eVar.cueTimesUs.add(eVar.scaleTimecodeToUs(value))
            }
            186 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.height = value.toInt()
            }
            215 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.number = value.toInt()
            }
            231 -> eVar.clusterTimecodeUs = eVar.scaleTimecodeToUs(value)
            238 -> eVar.blockAdditionalId = value.toInt()
            // Only the first cluster position seen for the current cue point is recorded. Later
            // ones are ignored while the flag stays true.
            241 -> if (!eVar.seenClusterPositionForCurrentCuePoint) {
                eVar.assertInCues(id)
                eVar.cueClusterPositions.add(value)
                eVar.seenClusterPositionForCurrentCuePoint = true
            }
            251 -> eVar.blockHasReferenceBlock = true
            16871 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.a(null, "ContentCompAlgo $value not supported")
            }
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.a(null, "DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) {
                throw ParserException.a(null, "EBMLReadVersion $value not supported")
            }
            18401 -> if (value != 5L) {
                throw ParserException.a(null, "ContentEncAlgo $value not supported")
            }
            18408 -> if (value != 1L) {
                throw ParserException.a(null, "AESSettingsCipherMode $value not supported")
            }
            // The stored value is relative to the segment content start; adding
            // segmentContentPosition makes it absolute.
            21420 -> eVar.seekEntryPosition = value + eVar.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                eVar.assertInTrackEntry(id)
                // Values other than 0, 1, 3 and 15 leave the previous stereoMode unchanged.
                when (mode) {
                    0 -> eVar.currentTrack.stereoMode = 0
                    1 -> eVar.currentTrack.stereoMode = 2
                    3 -> eVar.currentTrack.stereoMode = 1
                    15 -> eVar.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.flagForced = value == 1L
            }
            21998 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.codecDelayNs = value
            }
            22203 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> eVar.blockGroupDiscardPaddingNs = value
            30321 -> {
                eVar.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> eVar.currentTrack.projectionType = 0
                    1 -> eVar.currentTrack.projectionType = 1
                    2 -> eVar.currentTrack.projectionType = 2
                    3 -> eVar.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> eVar.timecodeScale = value
            21945 -> {
                eVar.assertInTrackEntry(id)
                // The stored range codes are the reverse of the element's values (1 becomes 2, 2
                // becomes 1). Other values keep the previous range.
                when (value.toInt()) {
                    1 -> eVar.currentTrack.colorRange = 2
                    2 -> eVar.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                eVar.assertInTrackEntry(id)
                val colorTransfer = ColorMapping.toColorTransfer(value.toInt())
                // -1 means there is no mapping, so the earlier transfer value is kept.
                if (colorTransfer != -1) {
                    eVar.currentTrack.colorTransfer = colorTransfer
                }
            }
            21947 -> {
                eVar.assertInTrackEntry(id)
                // Color info is marked present even when the space value has no mapping.
                eVar.currentTrack.hasColorInfo = true
                val colorSpace = ColorMapping.toColorSpace(value.toInt())
                if (colorSpace != -1) {
                    eVar.currentTrack.colorSpace = colorSpace
                }
            }
            21948 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                eVar.assertInTrackEntry(id)
                eVar.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    fun onClosing(
        webSocket: SocketConnection,
        code: Int,
        reason: String?,
    ) {
        Log.d(
            "EcogenieWebSocketHandler",
            "onClosing($code), reason: $reason"
        )
        val handler = target as EcogenieWebSocketHandler
        val ws = handler.webSocket
        if (ws != null) {
            (ws as SocketConnection).close(1000, null)
        }
        handler.handleDisconnect()
    }

    override fun onResult(result: Boolean) {
        val twsmFragment = target as SetupTWSMCheckFragment
        val nextButton = twsmFragment.deviceSetupNextButton
        nextButton.setEnabled(result)
    }

    override fun onResponse(
        call: ApiCall<Any?>,
        response: ApiResponse<Any?>,
    ) {
        (target as ResumableContinuation<Any?>).resumeWith(Result.success(response))
    }

    fun toJsonString(classToJson: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = target as EncoderConfig
            val encoder = JsonEncoderContext(
                stringWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            encoder.add(classToJson)
            encoder.finish()
            (encoder.writer as JsonWriter).flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Removal is synchronized on this instance.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    fun checkForeground() {
        val api = target as MeasurementComponent
        api.checkThread()
        val apiImpl = api.host as MeasurementHost
        val state = apiImpl.persistedState
        MeasurementHost.checkPersistedState(state)
        if (state.hasSessionTimedOut(System.currentTimeMillis())) {
            val pendingState = apiImpl.persistedState
            MeasurementHost.checkPersistedState(pendingState)
            pendingState.sessionStartPending.set(true)
            val processInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(processInfo)
            // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. In the background the pending
            // flag stays set, so the next maybeStartSession starts the session.
            if (processInfo.importance == 100) {
                val logger = apiImpl.logger
                MeasurementHost.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis(), false)
            }
        }
    }

    companion object {

        @JvmStatic
        fun bind(rootView: View): IndexedCallback {
            // i always holds the first id that was not found, so the exception names the missing
            // view.
            var i = R.id.buttonBack
            if (ViewBindings.findChildViewById<ImageView>(rootView, i) != null) {
                i = R.id.buttonTrash
                if (ViewBindings.findChildViewById<ImageView>(rootView, i) != null) {
                    i = R.id.textViewTitle
                    if (ViewBindings.findChildViewById<TextView>(rootView, i) != null) {
                        return IndexedCallback(
                            rootView as ConstraintLayout,
                            13
                        )
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(i)
            val missingId = "Missing required view with ID: ".plus(resourceName)
            throw NullPointerException(missingId)
        }

        @JvmStatic
        fun serializePost(post: Post): String {
            return when (post.format) {
                PostFormat.TYPE_AB -> {
                    val anyAdapter = DalretiaMoshiProvider.moshi.adapter(GeneralPost::class.java)
                    anyAdapter.toJson(post as GeneralPost)
                }
                PostFormat.TYPE_C -> {
                    val anyAdapter = DalretiaMoshiProvider.moshi.adapter(MultipleArticlePost::class.java)
                    anyAdapter.toJson(post as MultipleArticlePost)
                }
                // Both fee-report formats share one adapter. The cast fails if the object's class
                // does not match its format.
                PostFormat.TYPE_D, PostFormat.TYPE_D_V2 -> {
                    val anyAdapter = DalretiaMoshiProvider.moshi.adapter(FeeReport::class.java)
                    anyAdapter.toJson(post as FeeReport)
                }
                PostFormat.TYPE_E -> {
                    val anyAdapter = DalretiaMoshiProvider.moshi.adapter(UsageReport::class.java)
                    anyAdapter.toJson(post as UsageReport)
                }
            }
        }

        @JvmStatic
        fun isMeasurementReceiverEnabled(context: Context): Boolean {
            Checks.requireNonNull(context)
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val componentName = ComponentName(
                        context,
                        "com.google.android.gms.measurement.AppMeasurementReceiver"
                    )
                    val receiverInfo = packageManager.getReceiverInfo(
                        componentName,
                        0
                    )
                    // This returns false when there is no package manager, when the receiver is
                    // not declared (NameNotFoundException), or when it is disabled.
                    if (receiverInfo != null && receiverInfo.enabled) {
                        return true
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return false
        }
    }
}
