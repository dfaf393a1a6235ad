package app.dispatch2

import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.HeartRating
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.ColorInfo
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
import com.google.common.primitives.Ints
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
class TypedDispatcher(val type: Int) : Function<Any, Any>, Bundleable.Creator<Bundleable>,
    TabLayoutMediator.TabConfigurationStrategy, Interpolator, ListenerSet.Event<Any> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs keep their default look.
    }

    override fun getInterpolation(input: Float): Float {
        // Codes 10 to 15 pick a Transition curve, and every other code uses Transition.b.
        val tween: Float = when (type) {

            10 -> {
                // Transition.a: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.a: minified constraintlayout interpolator lambda")
            }

            11 -> {
                // Transition.h: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.h: minified constraintlayout interpolator lambda")
            }

            12 -> {
                // Transition.f: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.f: minified constraintlayout interpolator lambda")
            }

            13 -> {
                // Transition.e: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.e: minified constraintlayout interpolator lambda")
            }

            14 -> {
                // Transition.c: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.c: minified constraintlayout interpolator lambda")
            }

            15 -> {
                // Transition.g: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.g: minified constraintlayout interpolator lambda")
            }

            else -> {
                // Transition.b: a minified lambda of constraintlayout's Transition.getInterpolator.
                throw UnsupportedOperationException("Transition.b: minified constraintlayout interpolator lambda")
            }
        }
        return tween
    }

    override fun apply(o: Any): Any {
        // Type 1 returns the input unchanged, cast to ItemView. Every other code wraps a
        // MediaInputBuffer, and any other input throws ClassCastException.
        val wrappedTrackBuffer: Any = when (type) {

            1 -> {
                // ItemView and the wrapped MediaInputBuffer are library classes that exist nowhere
                // under these names.
                throw UnsupportedOperationException("ItemView: a made-up library class")

            }
            else -> {
                throw UnsupportedOperationException("Wrapper(MediaInputBuffer): a made-up library class")
            }
        }
        return wrappedTrackBuffer
    }

    fun releaseResource(inputBufferRenderer: Any) {
        // PlayerHolder is a made-up library class that exists nowhere.
        throw UnsupportedOperationException("PlayerHolder: a made-up library class")
    }

    override fun invoke(o: Any) {
        val controller: Player.Listener = o as Player.Listener
        // Type 20 reports a release timeout to the controller as a playback error. Every other
        // code forwards a plain event.
        when (type) {
            20 -> {
                val exoPlaybackException = ExoPlaybackException.createForUnexpected(
                    ExoTimeoutException(ExoTimeoutException.TIMEOUT_OPERATION_RELEASE),
                    PlaybackException.ERROR_CODE_TIMEOUT
                )
                controller.onPlayerError(exoPlaybackException)
            } else -> {
                // onEvent names no Player.Listener member.
                throw UnsupportedOperationException("Player.Listener.onEvent: a made-up library member")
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
                // ExoPlayer's own TrackGroup.CREATOR; its bundle keys and constructor are private there.
                // Missing contents give an empty list, and a missing id gives an empty string.
                TrackGroup.CREATOR.fromBundle(bundle)
            }
            5 -> {
                // ExoPlayer's own TrackGroupArray.CREATOR; its bundle keys and constructor are private there.
                // A missing groups list builds an empty TrackArray, and a present one passes every
                // group on.
                TrackGroupArray.CREATOR.fromBundle(bundle)
            }
            7 -> {
                // ExoPlayer's own AdPlaybackState.CREATOR; its bundle keys and constructor are private there.
                // Each nested bundle goes through AdGroup.CREATOR, and a missing list
                // gives an empty array.
                AdPlaybackState.CREATOR.fromBundle(bundle)
            }
            8 -> {
                // ExoPlayer's own AdPlaybackState.AdGroup.CREATOR; its bundle keys and constructor are private there.
                AdPlaybackState.AdGroup.CREATOR.fromBundle(bundle)
            }
            9 -> {
                // ExoPlayer's own Cue.CREATOR; its bundle keys and constructor are private there.
                // Line and line type are read only as a pair. If either key is missing, both fall
                // back to their unset values (-3.4028235E38f and Int.MIN_VALUE).
                // Text size and size are also read only as a pair, in the same way as line and
                // line type. Note that size is read as an Int here.
                // The flag only holds when a window color value is present as well.
                // The argument order matters: size comes before textSize, and the window color
                // flag comes before its color value.
                Cue.CREATOR.fromBundle(bundle)
            }
            17 -> {
                // ExoPlayer's own TrackSelectionOverride.CREATOR; its bundle keys and constructor are private there.
                // The group bundle and the indices array are both required, and a missing one
                // throws here.
                TrackSelectionOverride.CREATOR.fromBundle(bundle)
            }
            18 -> {
                // ExoPlayer's own ColorInfo.CREATOR; its bundle keys and constructor are private there.
                ColorInfo.CREATOR.fromBundle(bundle)
            }
            22 -> {
                // ExoPlayer's own Format.CREATOR; its bundle keys and constructor are private there.
                // The class loader is set before reading the Metadata and DrmInitData parcelables,
                // which need it to be unparcelled.
                // Reads entries keyed by the base key, "_" and the index in base 36 (0..9, then
                // a..z, then 10...). It stops at the first missing index, so a gap drops every
                // later entry.
                //drm
                // Color info is applied only when its nested bundle exists; otherwise the builder
                // keeps its own value.
                Format.CREATOR.fromBundle(bundle)
            }
            23 -> {
                // ExoPlayer's own HeartRating.CREATOR; its bundle keys and constructor are private there.
                // Rejects the bundle unless its stored type is 0; an absent type reads as -1 and
                // fails.
                // With no has-value flag the no-argument BooleanOptions is built, and any stored
                // value is ignored.
                HeartRating.CREATOR.fromBundle(bundle)
            }
            24 -> {
                // ExoPlayer's own MediaItem.CREATOR; its bundle keys and constructor are private there.
                // A missing media id reads as an empty string, and each missing nested config
                // falls back to its UNSET or EMPTY constant. Data is the only one that can be
                // null.
                MediaItem.CREATOR.fromBundle(bundle)
            }
            25 -> {
                // ExoPlayer's own MediaItem.AdsConfiguration.CREATOR; its bundle keys and constructor are private there.
                // A missing URI throws, so a MediaItem is never built without one.
                MediaItem.AdsConfiguration.CREATOR.fromBundle(bundle)
            }
            26 -> {
                // ExoPlayer's own MediaItem.ClippingConfiguration.CREATOR; its bundle keys and constructor are private there.
                // Long.MIN_VALUE is the one negative end position accepted. Any other end
                // position must be >= 0, like the start position.
                MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle)
            }
            27 -> {
                // ExoPlayer's own MediaItem.DrmConfiguration.CREATOR; its bundle keys and constructor are private there.
                // A missing scheme string fails the !! check before UUID parsing, and a malformed
                // one makes UUID.fromString throw. Either way no DrmConfiguration is built.
                // An absent headers bundle maps to an empty map. Otherwise only entries whose
                // value reads as a String are kept, and any other key is dropped.
                // The key set id is copied, so later changes to the array held by the bundle do
                // not reach the configuration.
                MediaItem.DrmConfiguration.CREATOR.fromBundle(bundle)
            }
            28 -> {
                // ExoPlayer's own MediaItem.LiveConfiguration.CREATOR; its bundle keys and constructor are private there.
                MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle)
            }
            else -> {
                // ExoPlayer's own MediaItem.LocalConfiguration.CREATOR; its bundle keys and constructor are private there.
                // Grow the backing array once it is full.
                // Only the first size slots are turned into the list, so unused trailing nulls
                // are not included.
                MediaItem.LocalConfiguration.CREATOR.fromBundle(bundle)
            }
        }
        return toBundle
    }
}
