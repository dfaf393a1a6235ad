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
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.room.util.performSuspending
import app.storage.query.VideoQuery
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.orientation.CameraVideoMapper
import app.camera.CameraPlaybackRepository
import app.solvotec.SolvoTecCallback as FragmentCallback
import com.google.android.gms.common.internal.Preconditions
import util.ListUtils
import com.google.android.exoplayer2.ParserException
import com.google.firebase.messaging.FirebaseMessaging
import app.device.socket.WebSocketHandler as EcogenieWebSocketHandler
import kotlin.coroutines.Continuation
import dealerdetail.DealerDetailDirections
import ui.dealers.list.DealerItem
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import app.customtabs.OneShot as Event
import app.customtabs.Resource
import app.store.model.ServiceItem
import app.store.model.ListItem
import app.store.model.HeaderItem
import app.store.model.ServiceItemV2
import com.google.android.exoplayer2.extractor.ExtractorInput
import retrofit2.Call
import retrofit2.Callback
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
import listener.ItemClickListener
import app.grid.ClickableViewHolder
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import app.location.nav.LabeledState as PlaceSuggestion
import okhttp3.Response
import okhttp3.Route
import okhttp3.WebSocket
import app.click.ObserverAdapter as CallbackObserver
import org.json.JSONException
import app.devicesetup3.ResultListener
import com.google.android.gms.tasks.Task
import app.ui.nav.NavigationHelper

/**
 * Shared callback whose behaviour is chosen by [tag]; [target] holds the object the chosen behaviour works on.
 */
class IndexedCallback(
    @JvmField val target: Any,
    @JvmField val tag: Int,
) : ItemClickListener,
    VideoViewListener,
    AnnotationArgumentVisitor,
    ViewBinding,
    ResultListener,
    Callback<Any?> {

    constructor(dataSource: RepositoryDataSource) : this(
        dataSource,
        28
    )

    // The tag 27 constructor took a CameraPlaybackRepository; that name is now the same device
    // cache holder as RepositoryDataSource, so the two constructors would clash, and nothing builds
    // tag 27 through it (IndexedCallback(target, 27) still does).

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

    private var todayDayData: LiveData<Any?>? = null

    fun onError(
        error: String?,
        message: Bundle?,
    ) {
        // target is Play services measurement's internal event logger, minified there.
        // A non-empty error is rejected by throwing. Only a null or empty error is logged as an
        // "_err" event.
        throw UnsupportedOperationException("measurement event logger: minified Play services internals")
    }

    override fun onFailure(
        call: Call<Any?>,
        t: Throwable,
    ) {
        (target as Continuation<Any?>).resumeWith(Result.failure(t))
    }

    fun onFetchActivated(task: Task<Any?>): Any? {
        // target is Firebase Remote Config, which the build does not have.
        // A failed task returns false without touching the cache. A successful one returns true
        // even when the activated result is null.
        // The cached task and storage are cleared before experiments are replaced, so the next
        // read reloads the new values.
        throw UnsupportedOperationException("FirebaseRemoteConfig.activate: Remote Config is not in the build")
    }

    fun onFetchComplete(task: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        // The subscriber is Firebase Messaging's TopicsSubscriber, package-private there.
        // Sync is scheduled only when an operation is pending. The scheduled flag is read under
        // the subscriber's lock so an already scheduled sync is not duplicated.
        throw UnsupportedOperationException("TopicsSubscriber: package-private in Firebase Messaging")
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
                val adapter = target as ClickableViewHolder
                val listener = adapter.clickListener
                if (listener != null) {
                    listener.onItemClick(v, position, adapter.item)
                }
            }
            4 -> {
                val item = data as NDServiceV2
                val fragment = target as AllServiceFragment
                fragment.viewModel.onServiceClick(v, item)
            }
            5 -> {
                val action = data as ListItem
                val fragment = target as ServiceExploreFragment
                val vm = fragment.viewModel
                when (action) {
                    is HeaderItem -> {
                        vm.moreEvent.postValue(Event(Unit))
                    }
                    is ServiceItemV2 -> {
                        vm.onServiceClick(v, action.service)
                    }
                    is ServiceItem -> {
                        val viewId = v?.id
                        // Only a click on the activate button opens the page. Clicks elsewhere on
                        // an activation item do nothing.
                        if (viewId != null && viewId == R.id.btnActivate) {
                            vm.openActivatePage(
                                action.service.activatePageUrl,
                                action.service.isRedirected
                            )
                        }
                    }
                }
            }
            10 -> {
                val detailFragment = target as ServiceDetailFragment
                val viewModel = detailFragment.viewModel
                val serviceState = viewModel.detail.value as Resource<*>?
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
                setLocationFragment.viewModel.setLocationData(item)
            }
            else -> {
                // A click with no dealer item is ignored.
                val clickedDealerInfo = data as DealerItem?
                if (clickedDealerInfo != null) {
                    val controller = (target as DealerListFragment).findNavController()
                    val info = clickedDealerInfo.dealerInfo
                    val gatewayUuid = info.gatewayUuid
                    val dealerId = info.dealerId
                    val name = info.name
                    val pid = info.pid
                    NavigationHelper.safeNavigate(controller, DealerDetailDirections(gatewayUuid, dealerId, name, pid))
                }
            }
        }
    }

    override fun onCalendarDateClicked(date: CameraCalendarDateView) {
        val fragment = target as SolvoTecFragment
        val viewModel = fragment.cameraViewModel
        val timestamp = date.timestamp
        viewModel.selectedDate.setValue(timestamp)
        // The selected timestamp is always updated. The day observer is attached only when the
        // clicked date is today.
        if (DateUtils.isToday(date.dateMillis)) {
            val dayViewModel = fragment.cameraViewModel
            val switchMap = dayViewModel.cameraInfo.switchMap { info ->
                CameraVideoMapper(
                    dayViewModel,
                    1
                ).invoke(info) as LiveData<Any?>
            }
            val owner = fragment.viewLifecycleOwner
            val action = FragmentCallback(
                fragment,
                3
            )
            val observer = CallbackObserver(
                2,
                action
            )
            todayDayData?.removeObservers(owner)
            todayDayData = switchMap
            switchMap.observe(owner, observer)
        }
    }

    fun handleResponse(
        s: String?,
        i: Int,
        e: IOException?,
        body: ByteArray?,
        map: Map<*, *>?,
    ) {
        // target is Play services measurement's internal upload handler, minified there.
        throw UnsupportedOperationException("measurement upload handler: minified Play services internals")
    }

    fun maybeStartSession(
        timestamp: Long,
        includeOauth: Boolean,
    ) {
        // target is Play services measurement's internal session component, minified there.
        // The timeout check runs before lastActivityTime is updated, so it compares against the
        // previous activity. A pending flag left from an earlier call also triggers a start.
        throw UnsupportedOperationException("measurement session start: minified Play services internals")
    }

    fun onOpen(
        webSocket: WebSocket,
        response: Response,
    ) {
        val wsManager = target as EcogenieWebSocketHandler
        Log.d(
            "EcogenieWebSocketHandler",
            "onOpen: " + wsManager.config.user.appUUID
        )
        // The socket is stored before the status is published, so anything reacting to Connected
        // finds it set.
        wsManager.session = webSocket
        val status = ConnectionStatus.Connected
        wsManager.connectionStatus = status
        wsManager.connectionStatusLiveData.postValue(status)
    }

    override fun visit(
        name: Name?,
        value: Any?,
    ) {
    }

    fun resolveClass(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        // Always true: the SOURCE constant is never null.
        if (fqName == null || LightClassOriginKind.SOURCE != null) {
            val outerClass = javaClass.outerClass
            if (outerClass != null) {
                val ownerDescriptor = resolveClass(outerClass)
                val scope = ownerDescriptor?.unsubstitutedInnerClassesScope
                val classifier = scope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
                if (classifier is ClassDescriptor) {
                    return classifier
                }
            } else if (fqName != null) {
                val parent = fqName.parent()
                val fragment = ListUtils.firstOrNull(
                    (target as LazyJavaPackageFragmentProvider).getPackageFragments(parent)
                ) as LazyJavaPackageFragment?
                if (fragment != null) {
                    // The package's Java scope and its class lookup are internal to kotlin-reflect.
                    throw UnsupportedOperationException("LazyJavaPackageScope.findClassifierByJavaClass: internal to kotlin-reflect")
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
        input: ExtractorInput,
    ) {
        // target is ExoPlayer's MatroskaExtractor (its InnerEbmlProcessor); the track, block and
        // cue state read here are private fields there.
        // Both block ids share header parsing. 163 writes and commits every sample before
        // returning. 161 only writes sample data and leaves blockState at 2, so a later 165
        // element in the same group can still attach additional data.
        // blockState works as a small state machine. 0 means the track number is not read yet,
        // 1 means the track number is known but the header is not, and 2 means the header is
        // parsed and samples are being written. Each stage runs only once per block.
        // marks the block duration as unset
        // An unknown track number consumes the rest of the block, minus the track-number bytes
        // already read, and resets the state for the next block.
        // Bits 1 and 2 of the flags byte (the third header byte) give the lacing mode. 0
        // means one sample, 1 means sizes coded as runs of 255-valued bytes, 2 means equal
        // sizes, and 3 means varint sizes.
        // Reuse the existing sizes array when it is big enough; otherwise grow to
        // max(oldSize * 2, needed) so repeated blocks rarely reallocate.
        // Three header bytes follow the track number: a two-byte timecode and one
        // flags byte. For example, contentSize 500 with a one-byte track number gives
        // a sample of 496 bytes.
        // The count byte stores samples minus one, so 0 means 1 sample and 255 means
        // 256.
        // Every size except the last is a sum of bytes that continues while a
        // byte equals 255. For example, bytes 255, 255, 7 give 517. The
        // scratch buffer is extended one byte at a time, and offset tracks how
        // many header bytes were consumed.
        // The last sample takes whatever remains after the track number, the
        // laced header bytes and the explicit sizes.
        // Decode one EBML varint; later sizes are stored as signed differences.
        // Sizes after the first are signed. The bias is
        // 2^(7*len+6) - 1, where len is the number of extra
        // bytes. For a one-byte varint, 0x85 decodes to 5 - 63
        // = -58.
        // The decoded size must fit in an Int before it is added to the
        // previous sample's size.
        // A non-first value is a difference from the previous size. For
        // example, a first size of 300 followed by -58 gives 242.
        // Fixed-size lacing splits the payload evenly after four header bytes. For
        // example, contentSize 405 with a one-byte track number and 4 samples
        // gives 100 bytes each. Any remainder from the integer division is
        // dropped.
        // The high byte keeps its sign, so the relative timecode ranges from -32768 to
        // 32767. For example, bytes 0xFF 0xFE give -2. The value is scaled and then added
        // to the cluster time.
        // The sample flag is set for every sample of a track whose type is 2. For other
        // tracks it is set only for id 163 with the top bit of the flags byte set.
        // The sample time advances by the track's default duration per laced sample.
        // For example, index 2 with 20,000,000 ns adds 40,000 µs.
        // For 161, the sizes array is overwritten with whatever writeSampleData returns
        // for each sample.
        // Additional data is only considered while a block header is parsed (state 2). It
        // is kept only for id 4 on a V_VP9 track; otherwise the data is skipped.
        // Config bytes are kept only for the two accepted add-id types. Any other type
        // consumes and discards the element.
        // The payload is read before the track-entry check, so the element's bytes are
        // consumed before that check runs.
        // The id is right-aligned in a zeroed four-byte buffer and read as a big-endian
        // int. For example, two bytes 0x12 0x34 become 0x00001234. This assumes
        // contentSize is at most 4.
        // Any id not handled above is rejected, unlike parseIntegerElement, which ignores
        // unknown ids.
        throw UnsupportedOperationException("MatroskaExtractor.binaryElement: private ExoPlayer state")
    }

    override fun visitEnd() {
    }

    override fun visitEnum(
        name: Name?,
        enumClassId: ClassId,
        enumEntryName: Name,
    ) {
    }

    fun onClosed(
        webSocket: WebSocket,
        code: Int,
        reason: String,
    ) {
        Log.d(
            "EcogenieWebSocketHandler",
            "onClosed($code), reason: $reason"
        )
        val handler = target as EcogenieWebSocketHandler
        val ws = handler.session
        // 1000 is the WebSocket normal-closure code. The stored socket is closed before the
        // disconnect is handled.
        if (ws != null) {
            (ws as WebSocket).close(1000, null)
        }
        handler.reset()
    }

    fun onTaskSuccess(task: Task<Any?>) {
        // The task's own result is ignored; completion is signalled with null.
        // The pending completion holder is a Play services internal that exists in no library.
        throw UnsupportedOperationException("pending task completion: minified Play services internals")
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        // An array visitor is returned only for the argument whose name reads "b"; every other
        // name gets null.
        // The array visitor is a private kotlin-reflect class merged here.
        return if ("b" == name?.asString()) throw UnsupportedOperationException("kotlin-reflect annotation array visitor: a private library class") else null
    }

    override fun visitAnnotation(
        name: Name?,
        classId: ClassId,
    ): AnnotationArgumentVisitor? {
        return null
    }

    fun startSession(
        timestamp: Long,
        includeOauth: Boolean,
    ) {
        // target is Play services measurement's internal session component, minified there.
        // When disabled, this returns before clearing sessionStartPending, so a later call can
        // still start the session.
        // The session id is the start time in whole seconds. For example, 12,345,678 ms gives
        // 12,345.
        // The pending flag is cleared before the "_s" event is logged.
        // "_aib" is added only when both the flag is on and the caller asked for it.
        // "_ssr" is logged only when a non-empty referrer is stored.
        throw UnsupportedOperationException("measurement session start: minified Play services internals")
    }

    override fun visitClassLiteral(
        name: Name?,
        value: ClassLiteralValue,
    ) {
    }

    @Throws(
        ParserException::class
    )
    fun parseIntegerElement(id: Int, value: Long) {
        // target is ExoPlayer's MatroskaExtractor (its InnerEbmlProcessor); the track, block and
        // cue state read here are private fields there.
        // Ids not listed are ignored. The checks below reject every value except the one (or
        // range) listed.
        // Only the first cluster position seen for the current cue point is recorded. Later
        // ones are ignored while the flag stays true.
        // The stored value is relative to the segment content start; adding
        // segmentContentPosition makes it absolute.
        // Values other than 0, 1, 3 and 15 leave the previous stereoMode unchanged.
        // The stored range codes are the reverse of the element's values (1 becomes 2, 2
        // becomes 1). Other values keep the previous range.
        // -1 means there is no mapping, so the earlier transfer value is kept.
        // Color info is marked present even when the space value has no mapping.
        throw UnsupportedOperationException("MatroskaExtractor.integerElement: private ExoPlayer state")
    }

    fun onClosing(
        webSocket: WebSocket,
        code: Int,
        reason: String?,
    ) {
        Log.d(
            "EcogenieWebSocketHandler",
            "onClosing($code), reason: $reason"
        )
        val handler = target as EcogenieWebSocketHandler
        val ws = handler.session
        if (ws != null) {
            (ws as WebSocket).close(1000, null)
        }
        handler.reset()
    }

    override fun onResult(result: Boolean) {
        val twsmFragment = target as SetupTWSMCheckFragment
        val nextButton = twsmFragment.deviceSetupNextButton
        nextButton.setEnabled(result)
    }

    override fun onResponse(
        call: Call<Any?>,
        response: ApiResponse<Any?>,
    ) {
        (target as Continuation<Any?>).resumeWith(Result.success(response))
    }

    fun toJsonString(classToJson: Any?): String {
        // target is the DataEncoder that firebase-encoders-json's JsonDataEncoderBuilder builds; its
        // encoder context is package-private, and DataEncoder.encode writes through it to a string
        // the same way.
        return (target as com.google.firebase.encoders.DataEncoder).encode(classToJson!!)
    }

    /**
     * Removal is synchronized on this instance.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /** Tag 27 (the camera playback use case): target is the camera playback repository, the device cache. */
    val service: Any
        get() = target

    /** Tag 27: how many cached videos of the camera were uploaded between from and to. */
    suspend fun countVideos(from: Long, to: Long, gatewayId: String, deviceId: String): Int =
        performSuspending((target as CameraPlaybackRepository).database, true, false, VideoQuery(from, to, gatewayId, deviceId)) as Int

    /** Tag 27: the cached videos of the camera uploaded between from and to, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun queryVideos(gatewayId: String, deviceId: String, from: Long, to: Long): LiveData<List<VideoInfo>> {
        val database = (target as CameraPlaybackRepository).database
        return database.invalidationTracker.createLiveData(arrayOf("video"), false,
            VideoQuery(gatewayId, deviceId, from, to, database.getVideosDao())) as LiveData<List<VideoInfo>>
    }

    fun checkForeground() {
        // target is Play services measurement's internal session component, minified there.
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. In the background the pending
        // flag stays set, so the next maybeStartSession starts the session.
        throw UnsupportedOperationException("measurement foreground check: minified Play services internals")
    }

    companion object {

        @JvmStatic
        fun bind(rootView: View): IndexedCallback {
            // id always holds the first id that was not found, so the exception names the missing
            // view.
            var id = R.id.buttonBack
            if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                id = R.id.buttonTrash
                if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                    id = R.id.textViewTitle
                    if (ViewBindings.findChildViewById<TextView>(rootView, id) != null) {
                        return IndexedCallback(
                            rootView as ConstraintLayout,
                            13
                        )
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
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
            Preconditions.checkNotNull(context)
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
