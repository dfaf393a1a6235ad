package app.dispatch2

import app.media.PlayerHolder
import app.media.SeriesKey
import app.media.TrackArray
import app.query.RequestEntry
import app.timing.AppLogger
import app.timing.Consumer
import app.timing.MediaInputBuffer
import app.util2.Bundleable
import app.util2.BundleableCreator
import app.util2.BoxContent
import app.util2.BooleanOptions
import app.util2.MediaItem
import app.util2.ClippingConfigurationBuilder
import app.util2.ClippingDefaults
import app.util2.ClippingConfiguration
import app.util2.DrmConfigurationBuilder
import app.util2.DrmConfiguration
import app.util2.LiveConfiguration
import app.util2.MediaItemData
import app.util2.RequestMetadata
import app.util2.MediaItemSnapshot
import app.util2.MediaItemSettings
import app.util2.PlayerController
import app.util2.BundleKeys
import app.util2.FormatBuilder
import app.util2.TrackData
import app.ads.AdGroup
import app.ads.AdPlaybackState
import app.text.CueInfo
import app.video.ColorInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.collect.q_2
import com.google.common.collect.u_2
import com.google.common.primitives.Ints
import com.squareup.picasso.p_2
import state.ItemView
import app.wrapper.Wrapper
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID

/**
 * One class serves several roles, and type picks the branch within each callback. The codes used
 * by each method overlap only through their default branches.
 */
class TypedDispatcher(val type: Int) : Function<Any, Any>, BundleableCreator,
    TabLayoutMediator.TabConfigurationStrategy, Interpolator, Consumer<Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs keep their default look.
    }

    override fun getInterpolation(input: Float): Float {
        // Codes 10 to 15 pick a Transition curve, and every other code uses Transition.b.
        val tween: Float = when (type) {

            10 -> {
                Transition.a(input)
            }

            11 -> {
                Transition.h(input)
            }

            12 -> {
                Transition.f(input)
            }

            13 -> {
                Transition.e(input)
            }

            14 -> {
                Transition.c(input)
            }

            15 -> {
                Transition.g(input)
            }

            else -> {
                Transition.b(input)
            }
        }
        return tween
    }

    override fun apply(o: Any): Any {
        // Type 1 returns the input unchanged, cast to ItemView. Every other code wraps a
        // MediaInputBuffer, and any other input throws ClassCastException.
        val wrappedTrackBuffer: Wrapper = when (type) {

            1 -> {
                return (o as ItemView)

            }
            else -> {
                Wrapper(o as MediaInputBuffer)
            }
        }
        return wrappedTrackBuffer
    }

    fun releaseResource(inputBufferRenderer: Any) {
        (inputBufferRenderer as PlayerHolder).player.release()
    }

    override fun invoke(o: Any) {
        val controller: PlayerController = o as PlayerController
        // Type 20 reports a release timeout to the controller as a playback error. Every other
        // code forwards a plain event.
        when (type) {
            20 -> {
                val exoPlaybackException = ExoPlaybackException(
                    2,
                    ExoTimeoutException("Player release timed out."),
                    1003
                )
                controller.onPlayerError(exoPlaybackException)
            } else -> {
                controller.onEvent()
            }
        }
    }

    /**
     * 反序列化
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        // Rebuilds one kind of object per type code. Any code not listed here, such as 0, is read
        // as MediaItemData.
        val toBundle: Bundleable = when (type) {
            4 -> {
                // Missing contents give an empty list, and a missing id gives an empty string.
                val list: List<BoxContent> = bundle.getParcelableArrayList<Bundle>(SeriesKey.KEY_CONTENTS)?.let {
                    AppLogger.fromBundleList(
                        BoxContent.CREATOR,
                        it
                    )
                } ?: ImmutableList.of()
                val adaptationSetId: String = bundle.getString(SeriesKey.KEY_ID, "")
                SeriesKey(
                    adaptationSetId,
                    *list.toTypedArray<BoxContent>()
                )
            }
            5 -> {
                val partners: MutableList<SeriesKey>? =
                    bundle.getParcelableArrayList<Bundle>(TrackArray.KEY_GROUPS)?.let {
                         AppLogger.fromBundleList(
                            SeriesKey.CREATOR,
                            it
                        )
                    }
                // A missing groups list builds an empty TrackArray, and a present one passes every
                // group on.
                if (partners == null) {
                    TrackArray()
                } else {
                    TrackArray(*partners.toTypedArray<SeriesKey>())
                }
            }
            7 -> {
                val bundleArrayList =
                    bundle.getParcelableArrayList<Bundle>(AdPlaybackState.KEY_AD_GROUPS)
                AdPlaybackState(
                    bundleArrayList?.let {
                         // Each nested bundle goes through AdGroup.CREATOR, and a missing list
                         // gives an empty array.
                         Array(it.size, init = { i ->
                            AdGroup.CREATOR.fromBundle(it[i]) as AdGroup
                        })
                    } ?: arrayOf(),
                    bundle.getLong(AdPlaybackState.KEY_RESUME_POSITION_US, 0L),
                    bundle.getLong(AdPlaybackState.KEY_CONTENT_DURATION_US, -9223372036854775807L),
                    bundle.getInt(AdPlaybackState.KEY_REMOVED_AD_GROUP_COUNT, 0)
                )
            }
            8 -> {
                AdGroup(
                    bundle.getLong(AdGroup.KEY_TIME_US),
                    bundle.getInt(AdGroup.KEY_COUNT),
                    bundle.getInt(AdGroup.KEY_ORIGINAL_COUNT),
                    bundle.getIntArray(AdGroup.KEY_STATES) ?: IntArray(0),
                    bundle.getParcelableArrayList<Uri>(AdGroup.KEY_URIS)?.toTypedArray<Uri>() ?: arrayOf<Uri>(),
                    bundle.getLongArray(AdGroup.KEY_DURATIONS_US) ?: LongArray(0),
                    bundle.getLong(AdGroup.KEY_CONTENT_DURATION_US),
                    bundle.getBoolean(AdGroup.KEY_HAS_PLAYED_AD)
                )
            }
            9 -> {
                val text: CharSequence? = bundle.getCharSequence(CueInfo.KEY_TEXT)
                val textAlignment: Layout.Alignment? =
                    bundle.getSerializable(CueInfo.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment: Layout.Alignment? =
                    bundle.getSerializable(CueInfo.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap: Bitmap? = bundle.getParcelable<Bitmap>(CueInfo.KEY_BITMAP)
                // Line and line type are read only as a pair. If either key is missing, both fall
                // back to their unset values (-3.4028235E38f and Int.MIN_VALUE).
                val line =
                    if (bundle.containsKey(CueInfo.KEY_LINE) && bundle.containsKey(CueInfo.KEY_LINE_TYPE)) {
                        bundle.getFloat(CueInfo.KEY_LINE)
                    } else {
                        -3.4028235E38f
                    }
                val lineType =
                    if (bundle.containsKey(CueInfo.KEY_LINE) && bundle.containsKey(CueInfo.KEY_LINE_TYPE)) {
                        bundle.getInt(CueInfo.KEY_LINE_TYPE)
                    } else {
                        Int.MIN_VALUE
                    }
                val lineAnchor: Int =
                    if (bundle.containsKey(CueInfo.KEY_LINE_ANCHOR)) bundle.getInt(CueInfo.KEY_LINE_ANCHOR) else Int.MIN_VALUE
                val position: Float =
                    if (bundle.containsKey(CueInfo.KEY_POSITION)) bundle.getFloat(CueInfo.KEY_POSITION) else -3.4028235E38f
                val positionAnchor: Int =
                    if (bundle.containsKey(CueInfo.KEY_POSITION_ANCHOR)) bundle.getInt(CueInfo.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
                // Text size and size are also read only as a pair, in the same way as line and
                // line type. Note that size is read as an Int here.
                val textSize =
                    if (bundle.containsKey(CueInfo.KEY_TEXT_SIZE) && bundle.containsKey(CueInfo.KEY_SIZE)) {
                        bundle.getFloat(CueInfo.KEY_TEXT_SIZE)
                    } else {
                        -3.4028235E38f
                    }
                val size =
                    if (bundle.containsKey(CueInfo.KEY_TEXT_SIZE) && bundle.containsKey(CueInfo.KEY_SIZE)) {
                        bundle.getInt(CueInfo.KEY_SIZE)
                    } else {
                        Int.MIN_VALUE
                    }
                val bitmapHeight: Float =
                    if (bundle.containsKey(CueInfo.KEY_BITMAP_HEIGHT)) bundle.getFloat(CueInfo.KEY_BITMAP_HEIGHT) else -3.4028235E38f
                val windowColor: Float =
                    if (bundle.containsKey(CueInfo.KEY_WINDOW_COLOR)) bundle.getFloat(CueInfo.KEY_WINDOW_COLOR) else -3.4028235E38f
                val windowColorSet: Int =
                    if (bundle.containsKey(CueInfo.KEY_WINDOW_COLOR_SET)) bundle.getInt(CueInfo.KEY_WINDOW_COLOR_SET) else -16777216
                // The flag only holds when a window color value is present as well.
                val windowColorSet2: Boolean =
                    bundle.getBoolean(CueInfo.KEY_WINDOW_COLOR_ENABLED, false) && bundle.containsKey(CueInfo.KEY_WINDOW_COLOR_SET)
                val windowAnchorY: Int =
                    if (bundle.containsKey(CueInfo.KEY_WINDOW_ANCHOR_Y)) bundle.getInt(CueInfo.KEY_WINDOW_ANCHOR_Y) else Int.MIN_VALUE
                val fontSizeUnit: Float =
                    if (bundle.containsKey(CueInfo.KEY_FONT_SIZE_UNIT)) bundle.getFloat(CueInfo.KEY_FONT_SIZE_UNIT) else 0.0f

                // The argument order matters: size comes before textSize, and the window color
                // flag comes before its color value.
                CueInfo(
                    text,
                    textAlignment,
                    multiRowAlignment,
                    bitmap,
                    line,
                    lineType,
                    lineAnchor,
                    position,
                    positionAnchor,
                    size,
                    textSize,
                    bitmapHeight,
                    windowColor,
                    windowColorSet2,
                    windowColorSet,
                    windowAnchorY,
                    fontSizeUnit
                )
            }
            17 -> {
                // The group bundle and the indices array are both required, and a missing one
                // throws here.
                val entryBundle = bundle.getBundle(RequestEntry.KEY_GROUP)!!
                val mediaItemAddressItem: SeriesKey = SeriesKey.CREATOR.fromBundle(entryBundle) as SeriesKey
                val initialRepresentationIndices: IntArray = bundle.getIntArray(RequestEntry.KEY_INDICES)!!
                RequestEntry(mediaItemAddressItem, Ints.asList(*initialRepresentationIndices))
            }
            18 -> ColorInfo(
                bundle.getInt(ColorInfo.KEY_COLOR_SPACE, -1),
                bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1),
                bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1),
                bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO)
            )
            22 -> {
                val builder: FormatBuilder = FormatBuilder()
                // The class loader is set before reading the Metadata and DrmInitData parcelables,
                // which need it to be unparcelled.
                val classLoader: ClassLoader? = AppLogger::class.java.classLoader
                bundle.classLoader = classLoader

                builder.id = bundle.getString(BoxContent.KEY_ID) ?: BoxContent.DEFAULT.id
                builder.label = bundle.getString(BoxContent.KEY_LABEL) ?: BoxContent.DEFAULT.label
                builder.language = bundle.getString(BoxContent.KEY_LANGUAGE) ?: BoxContent.DEFAULT.language
                builder.selectionFlags = bundle.getInt(BoxContent.KEY_SELECTION_FLAGS, BoxContent.DEFAULT.selectionFlags)
                builder.roleFlags = bundle.getInt(BoxContent.KEY_ROLE_FLAGS, BoxContent.DEFAULT.roleFlags)
                builder.averageBitrate = bundle.getInt(BoxContent.KEY_AVERAGE_BITRATE, BoxContent.DEFAULT.averageBitrate)
                builder.peakBitrate = bundle.getInt(BoxContent.KEY_PEAK_BITRATE, BoxContent.DEFAULT.peakBitrate)
                builder.codecs = bundle.getString(BoxContent.KEY_CODECS) ?: BoxContent.DEFAULT.codecs
                builder.metadata = bundle.getParcelable<Metadata>(BoxContent.KEY_METADATA) ?: BoxContent.DEFAULT.metadata
                builder.containerMimeType = bundle.getString(BoxContent.KEY_CONTAINER_MIME_TYPE) ?: BoxContent.DEFAULT.containerMimeType
                builder.sampleMimeType = bundle.getString(BoxContent.KEY_SAMPLE_MIME_TYPE) ?: BoxContent.DEFAULT.sampleMimeType
                builder.maxInputSize = bundle.getInt(BoxContent.KEY_MAX_INPUT_SIZE, BoxContent.DEFAULT.maxInputSize)
                val arrayList: MutableList<ByteArray> = ArrayList()
                var i: Int = 0
                // Reads entries keyed by the base key, "_" and the index in base 36 (0..9, then
                // a..z, then 10...). It stops at the first missing index, so a gap drops every
                // later entry.
                while (true) {
                    val byteArray = bundle.getByteArray(
                        "" + BoxContent.KEY_INITIALIZATION_DATA + '_' + Integer.toString(i, 36)
                    ) ?: break
                    arrayList.add(byteArray)
                    i++
                }
                builder.initializationData = arrayList
                //drm
                builder.drmInitData = bundle.getParcelable<DrmInitData>(BoxContent.KEY_DRM_INIT_DATA)
                builder.subsampleOffsetUs = bundle.getLong(BoxContent.KEY_SUBSAMPLE_OFFSET_US, BoxContent.DEFAULT.subsampleOffsetUs)
                builder.width = bundle.getInt(BoxContent.KEY_WIDTH, BoxContent.DEFAULT.width)
                builder.height = bundle.getInt(BoxContent.KEY_HEIGHT, BoxContent.DEFAULT.height)
                builder.frameRate = bundle.getFloat(BoxContent.KEY_FRAME_RATE, BoxContent.DEFAULT.frameRate)
                builder.rotationDegrees = bundle.getInt(BoxContent.KEY_ROTATION_DEGREES, BoxContent.DEFAULT.rotationDegrees)
                builder.pixelWidthHeightRatio = bundle.getFloat(BoxContent.KEY_PIXEL_WIDTH_HEIGHT_RATIO, BoxContent.DEFAULT.pixelWidthHeightRatio)
                builder.projectionData = bundle.getByteArray(BoxContent.KEY_PROJECTION_DATA)
                builder.stereoMode = bundle.getInt(BoxContent.KEY_STEREO_MODE, BoxContent.DEFAULT.stereoMode)
                // Color info is applied only when its nested bundle exists; otherwise the builder
                // keeps its own value.
                val bundle2 = bundle.getBundle(BoxContent.KEY_COLOR_INFO)
                if (bundle2 != null) {
                    builder.colorInfo = ColorInfo.CREATOR.fromBundle(bundle2) as ColorInfo
                }
                builder.channelCount = bundle.getInt(BoxContent.KEY_CHANNEL_COUNT, BoxContent.DEFAULT.channelCount)
                builder.sampleRate = bundle.getInt(BoxContent.KEY_SAMPLE_RATE, BoxContent.DEFAULT.sampleRate)
                builder.pcmEncoding = bundle.getInt(BoxContent.KEY_PCM_ENCODING, BoxContent.DEFAULT.pcmEncoding)
                builder.encoderDelay = bundle.getInt(BoxContent.KEY_ENCODER_DELAY, BoxContent.DEFAULT.encoderDelay)
                builder.encoderPadding = bundle.getInt(BoxContent.KEY_ENCODER_PADDING, BoxContent.DEFAULT.encoderPadding)
                builder.accessibilityChannel = bundle.getInt(BoxContent.KEY_ACCESSIBILITY_CHANNEL, BoxContent.DEFAULT.accessibilityChannel)
                builder.tileCountHorizontal = bundle.getInt(BoxContent.KEY_TILE_COUNT_HORIZONTAL, BoxContent.DEFAULT.tileCountHorizontal)
                builder.tileCountVertical = bundle.getInt(BoxContent.KEY_TILE_COUNT_VERTICAL, BoxContent.DEFAULT.tileCountVertical)
                builder.cryptoType = bundle.getInt(BoxContent.KEY_CRYPTO_TYPE, BoxContent.DEFAULT.cryptoType)
                BoxContent(builder)
            }
            23 -> {
                // Rejects the bundle unless its stored type is 0; an absent type reads as -1 and
                // fails.
                val validateState: Unit = AppLogger.checkArgument(bundle.getInt(
                    BundleKeys.KEY_TYPE,
                    -1) == 0)
                // With no has-value flag the no-argument BooleanOptions is built, and any stored
                // value is ignored.
                if (bundle.getBoolean(BooleanOptions.KEY_HAS_VALUE, false)) BooleanOptions(bundle.getBoolean(BooleanOptions.KEY_VALUE, false)) else {
                    BooleanOptions()
                }
            }
            24 -> {
                // A missing media id reads as an empty string, and each missing nested config
                // falls back to its UNSET or EMPTY constant. Data is the only one that can be
                // null.
                val mediaId: String = bundle.getString(MediaItemSnapshot.KEY_MEDIA_ID, "")
                val toBundle = bundle.getBundle(MediaItemSnapshot.KEY_LIVE_CONFIGURATION)
                val fromBundle: LiveConfiguration = toBundle?.let {
                    LiveConfiguration.CREATOR.fromBundle(
                        it
                    ) as LiveConfiguration
                } ?: LiveConfiguration.UNSET

                val bundleArrayItem: MediaItemSettings =
                    bundle.getBundle(MediaItemSnapshot.KEY_SETTINGS)?.let {
                        MediaItemSettings.CREATOR.fromBundle(it) as MediaItemSettings
                    } ?: MediaItemSettings.EMPTY

                val clipping: ClippingConfiguration =
                    bundle.getBundle(MediaItemSnapshot.KEY_CLIPPING)?.let {
                        ClippingDefaults.CREATOR.fromBundle(it) as ClippingConfiguration
                    } ?: ClippingConfiguration.UNSET

                val requestMetadata: RequestMetadata =
                    bundle.getBundle(MediaItemSnapshot.KEY_REQUEST_METADATA)?.let {
                        RequestMetadata.CREATOR.fromBundle(
                            it
                        ) as RequestMetadata
                    } ?: RequestMetadata.EMPTY

                val data: MediaItemData? =
                    bundle.getBundle(MediaItemSnapshot.KEY_DATA)?.let {
                        MediaItemData.CREATOR.fromBundle(it) as MediaItemData
                    }

                MediaItemSnapshot(
                    mediaId,
                    clipping,
                    data,
                    fromBundle,
                    bundleArrayItem,
                    requestMetadata
                )
            }
            25 -> {
                MediaItem(p_2(16).apply {
                    // A missing URI throws, so a MediaItem is never built without one.
                    g = bundle.getParcelable<Uri>(MediaItem.KEY_URI)!!
                })
            }
            26 -> {
                ClippingConfiguration(ClippingConfigurationBuilder().apply {
                    val defaultStart: Long = ClippingDefaults.DEFAULT.startPositionMs
                    val startPosition: Long = bundle.getLong(ClippingDefaults.KEY_START_POSITION_MS, defaultStart)
                    AppLogger.checkArgument(startPosition >= 0)
                    startPositionMs = startPosition


                    val endPosition: Long = bundle.getLong(ClippingDefaults.KEY_END_POSITION_MS, ClippingDefaults.DEFAULT.endPositionMs)
                    // Long.MIN_VALUE is the one negative end position accepted. Any other end
                    // position must be >= 0, like the start position.
                    AppLogger.checkArgument(
                        if (endPosition != Long.MIN_VALUE) {
                            endPosition >= 0
                        } else {
                            true
                        }
                    )
                    endPositionMs = endPosition
                    relativeToLiveWindow = bundle.getBoolean(
                        ClippingDefaults.KEY_RELATIVE_TO_LIVE_WINDOW,
                        ClippingDefaults.DEFAULT.relativeToLiveWindow
                    )
                    relativeToDefaultPosition = bundle.getBoolean(
                        ClippingDefaults.KEY_RELATIVE_TO_DEFAULT_POSITION,
                        ClippingDefaults.DEFAULT.relativeToDefaultPosition
                    )
                    startsAtKeyFrame = bundle.getBoolean(
                        ClippingDefaults.KEY_STARTS_AT_KEY_FRAME,
                        ClippingDefaults.DEFAULT.startsAtKeyFrame
                    )
                })
            }
            27 -> {
                val drmConfigurationBuilder = DrmConfigurationBuilder()
                // A missing scheme string fails the !! check before UUID parsing, and a malformed
                // one makes UUID.fromString throw. Either way no DrmConfiguration is built.
                val fromString: UUID = UUID.fromString(bundle.getString(DrmConfiguration.KEY_SCHEME)!!)
                drmConfigurationBuilder.scheme = fromString
                drmConfigurationBuilder.licenseUri = bundle.getParcelable(DrmConfiguration.KEY_LICENSE_URI)
                var prop =  bundle.getBundle(DrmConfiguration.KEY_LICENSE_REQUEST_HEADERS)
                if (prop == null) {
                    prop = Bundle.EMPTY
                }


                // An absent headers bundle maps to an empty map. Otherwise only entries whose
                // value reads as a String are kept, and any other key is dropped.
                drmConfigurationBuilder.licenseRequestHeaders = when (prop) {
                    Bundle.EMPTY -> {
                        ImmutableMap.of()
                    }
                    else -> {
                        val that:HashMap<String,String> = hashMapOf()
                        if (prop != Bundle.EMPTY) {
                            for (str in prop.keySet()) {
                                val value = prop.getString(str)
                                if (value != null) {
                                    that[str] = value
                                }
                            }
                        }
                        ImmutableMap.copyOf(that)
                    }
                }

                drmConfigurationBuilder.multiSession = bundle.getBoolean(
                    DrmConfiguration.KEY_MULTI_SESSION,
                    false
                )
                drmConfigurationBuilder.forceDefaultLicenseUri = bundle.getBoolean(
                    DrmConfiguration.KEY_FORCE_DEFAULT_LICENSE_URI,
                    false
                )
                drmConfigurationBuilder.playClearContentWithoutKey = bundle.getBoolean(
                    DrmConfiguration.KEY_PLAY_CLEAR_CONTENT_WITHOUT_KEY,
                    false
                )
                drmConfigurationBuilder.forcedSessionTrackTypes = ImmutableList.copyOf(
                    bundle.getIntegerArrayList(DrmConfiguration.KEY_FORCED_SESSION_TRACK_TYPES) ?: arrayListOf()
                )
                // The key set id is copied, so later changes to the array held by the bundle do
                // not reach the configuration.
                drmConfigurationBuilder.keySetId = bundle.getByteArray(DrmConfiguration.KEY_KEY_SET_ID)?.let {
                    Arrays.copyOf(it, it.size)
                }
                DrmConfiguration(drmConfigurationBuilder)
            }
            28 -> {
                LiveConfiguration(
                    bundle.getLong(LiveConfiguration.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(LiveConfiguration.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                    bundle.getLong(LiveConfiguration.KEY_MAX_OFFSET_MS, -9223372036854775807L),
                    bundle.getFloat(LiveConfiguration.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38f),
                    bundle.getFloat(LiveConfiguration.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38f)
                )
            }
            else -> {
                val drmConfiguration: DrmConfiguration? =
                    bundle.getBundle(MediaItemData.KEY_DRM_CONFIGURATION)?.let {
                        DrmConfiguration.CREATOR.fromBundle(it) as DrmConfiguration
                    }
                val mediaItem: MediaItem? =
                    bundle.getBundle(MediaItemData.KEY_MEDIA_ITEM)?.let {
                        MediaItem.CREATOR.fromBundle(it) as MediaItem
                    }
                val streamKeyBundles: List<Bundle>? =
                    bundle.getParcelableArrayList<Bundle>(MediaItemData.KEY_STREAM_KEYS)
                val streamKeys: ImmutableList<StreamKey> = if (streamKeyBundles == null) {
                    ImmutableList.of()
                } else {
                    q_2.b(4, "initialCapacity")
                    var elements = arrayOfNulls<Any>(4)
                    var size = 0
                    for (keyBundle in streamKeyBundles) {
                        val key = StreamKey(
                            keyBundle.getInt(StreamKey.i, 0),
                            keyBundle.getInt(StreamKey.j, 0),
                            keyBundle.getInt(StreamKey.k, 0)
                        )
                        // Grow the backing array once it is full.
                        if (elements.size < size + 1) {
                            elements = Arrays.copyOf(elements, u_2.d(elements.size, size + 1))
                        }
                        elements[size] = key
                        size++
                    }
                    // Only the first size slots are turned into the list, so unused trailing nulls
                    // are not included.
                    ImmutableList.p(size, elements)
                }
                val tracks: ImmutableList<TrackData> =
                    bundle.getParcelableArrayList<Bundle>(MediaItemData.KEY_TRACKS)?.let {
                        AppLogger.fromBundleList(TrackData.CREATOR, it)
                    } ?: ImmutableList.of()
                MediaItemData(
                    bundle.getParcelable<Uri>(MediaItemData.KEY_URI)!!,
                    bundle.getString(MediaItemData.KEY_MIME_TYPE),
                    drmConfiguration,
                    mediaItem,
                    streamKeys,
                    bundle.getString(MediaItemData.KEY_CUSTOM_CACHE_KEY),
                    tracks
                )
            }
        }
        return toBundle
    }
}
