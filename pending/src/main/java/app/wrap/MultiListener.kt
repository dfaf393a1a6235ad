package app.wrap

import app.items.ItemView
import app.messaging.InstanceIdResult
import app.events.FormatInfo
import app.events.ResultHandler
import app.events.FormatUtil
import app.reader.DataReader
import app.tasks.DrmEventCallback
import app.tasks.RemoteConfigTask
import app.query.RequestSnapshot
import app.timing.ArrayEquals
import app.timing.AppLogger
import app.timing.Consumer
import app.util2.BoxContent
import app.util2.MediaItemSettings
import app.util2.PlayerController
import app.util2.MediaHolder
import app.serialization.EnumFallback
import app.serialization.SerializableValue
import app.callback2.TwoArgFunction
import app.playback.PlayerFactory
import app.playback.PlayerState
import app.ui.widgets.PostAdapter
import io.mirilin.dalretia.R
import io.mirilin.dalretia.fcm.sendRegistrationToServer
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.dalretia.ui.main.BottomBarBehaviorViewModel
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryViewModel
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughFragment
import app.video.FrameReleaseHelper
import app.buffer.BufferDelta
import app.sample.SampleSource
import app.bundle.Bundleable
import app.seek.ValueMapper
import app.seek.TimelineConfig
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.base.Function

/**
 * One listener object implementing many callback interfaces; each callback casts helper to the
 * type it expects, and invoke, read and onConfigureTab also branch on mode, so a helper or mode
 * that does not match the callback used fails with ClassCastException.
 */
class MultiListener(
    @JvmField val helper: Any,
    @JvmField val mode: Int
) : ValueMapper, DataReader, TabLayoutMediator.TabConfigurationStrategy, Function<Any?, Any?>, ResultHandler,
    DrmEventCallback, ActivityResultCallback<Any?>, BottomNavigationView.OnNavigationItemReselectedListener,
    Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener,
    CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener, Consumer,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The PlayerFactory argument is not stored; only context and mode are kept.
     */
    constructor(helper: PlayerFactory, context: Any, mode: Int) : this(context, mode)

    /**
     * Always uses mode 26, which invoke treats as a no-op; the ch argument is not kept.
     */
    constructor(helper: PlayerFactory, context: Any, ch: Long) : this(context, 26)

    override fun onRefresh() {
        // Refreshing reloads both the post list and the notifications for the home entry screen.
        val homeEntryFragment = helper as HomeEntryFragment
        val postAdapter = homeEntryFragment.postAdapter.value as PostAdapter
        postAdapter.refresh()
        val viewModel = homeEntryFragment.homeEntryViewModel.value as HomeEntryViewModel
        viewModel.notificationRepo.refresh()
    }

    override fun invoke(arg: Any) {
        val thisRef = helper
        when (mode) {
            19 -> {
                (arg as PlayerController).onSettingsChanged(thisRef as MediaItemSettings)
                return
            }
            20 -> {
                (arg as PlayerController).onSnapshot(thisRef as RequestSnapshot)
                return
            }
            21 -> {
                (arg as PlayerController).onListChanged(thisRef as List<*>)
                return
            }
            22 -> {
                (arg as PlayerController).onBundleChanged(thisRef as Bundleable)
                return
            }
            23 -> {
                (arg as PlayerController).onSettingsChanged((thisRef as MediaHolder).player.settings)
                return
            }
            24 -> {
                (arg as PlayerController).onMetadata(thisRef as Metadata)
                return
            }
            25 -> {
                (arg as PlayerState).playbackError = thisRef as PlaybackException
                return
            }
            // nothing to do for this event
            26 -> return
            else -> {
                // Default branch: adds the buffer counts from helper onto the running totals in
                // PlayerState rather than replacing them.
                val playerState = arg as PlayerState
                playerState.droppedBuffers = playerState.droppedBuffers + (thisRef as BufferDelta).droppedBuffers
                playerState.renderedBuffers = playerState.renderedBuffers + (thisRef as BufferDelta).renderedBuffers
            }
        }
    }

    override fun read(arg: Any): Any? {
        var value = arg
        var target = helper
        when (mode) {
            1 -> {
                val source = value as SampleSource
                // An empty source (length 0) returns null without calling the wrapped reader.
                if (source.length().toInt() == 0) return null
                return (target as DataReader).read(source)
            }
            else -> {
                val contextType = value as Enum<*>
                if (contextType is SerializableValue) {
                    return contextType.serializedName
                } else {
                    return (target as EnumFallback).toString()
                }
            }
        }
    }

    override fun getInterpolation(input: Float): Float {
        return Transition.d(helper as String, input)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val contentTab = helper
        when (mode) {
            7 -> {
                // Only the first two tab positions get a label; any other position gets an empty
                // string.
                tab.setText(if (position == 0) {
                    (contentTab as IntegratedBatteryActivity).getString(R.string.battery_life)
                } else if (position == 1) {
                    (contentTab as IntegratedBatteryActivity).getString(R.string.history)
                } else {
                    ""
                })
                return
            }
            3 -> {
                tab.setText(if (position == 0) {
                    (contentTab as ServiceEntryFragment).getString(R.string.device_support)
                } else if (position == 1) {
                    (contentTab as ServiceEntryFragment).getString(R.string.warranty_adpack)
                } else {
                    ""
                })
                return
            }
            else -> {
                tab.setText(if (position == 0) {
                    (contentTab as AirConListFragment).getString(R.string.indoor_unit)
                } else if (position == 1) {
                    (contentTab as AirConListFragment).getString(R.string.outdoor_unit)
                } else {
                    ""
                })
                return
            }
        }
    }

    override fun handle(arg: Any): Int {
        val format = arg as FormatInfo
        val content = helper as BoxContent
        // A format matches if its type name equals the content's type name or the alternate name
        // from FormatUtil, and it must also support the content; the result is 1 for a match, 0
        // otherwise.
        val matchesType = format.typeName == content.typeName ||
            format.typeName == FormatUtil.alternateTypeName(content)
        return if (matchesType && format.supports(content, false)) 1 else 0
    }

    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        n: Int,
        bundle: Bundle?
    ): Boolean {
        return InputConnectionCompat.a(helper as View, inputContentInfoCompat, n, bundle)
    }

    override fun onNavigationItemSelected(arg: MenuItem): Boolean {
        return NavigationUI.e(helper as NavController, arg)
    }

    override fun map(timeUs: Long): Long {
        val offset = helper as TimelineConfig
        // Converts microseconds to a sample index, then clamps to the last valid sample. Example:
        // 1,500,000 us at 48000 Hz gives 72000, kept only if totalSamples is above 72000. The
        // multiply happens before the divide, so very large timeUs times sampleRate can overflow
        // Long.
        return ArrayEquals.constrain(timeUs * offset.sampleRate / 1000000L,
            0L, offset.totalSamples - 1L)
    }

    fun updateDisplayRefreshRate(display: Display?) {
        val releaseHelper = helper as FrameReleaseHelper
        if (display != null) {
            // Frame duration in nanoseconds from the refresh rate: 60 Hz gives 16,666,666 ns.
            releaseHelper.frameDurationNs = (1E09 / display.refreshRate).toLong()
            // offset is 80% of the frame duration
            releaseHelper.frameOffsetNs = releaseHelper.frameDurationNs * 80L / 100L
            return
        }
        AppLogger.log("VideoFrameReleaseHelper", "Unable to query display refresh rate")
        // Both fields get the same sentinel value when no display is available, so readers can
        // tell the frame timing is unknown.
        releaseHelper.frameDurationNs = -9223372036854775807L
        releaseHelper.frameOffsetNs = -9223372036854775807L
    }

    override fun onNavigationItemReselected(arg: MenuItem) {
        val barBehaviorViewModel = (helper as MainActivity).bottomBarBehaviorViewModel.value as BottomBarBehaviorViewModel
        // postValue is used here, so observers get the reselected item on the main thread later,
        // not immediately.
        barBehaviorViewModel.reselectedItem.postValue(arg)
    }

    override fun onActivityResult(result: Any?) {
        // The result value is not used; the walkthrough is completed whatever the result is.
        val success = result as Boolean?
        (helper as WalkThroughFragment).completeWalkThrough()
    }

    override fun apply(indexFilter: Any?): Any? {
        val result = indexFilter as ItemView?
        return result
    }

    override fun onCancel() {
        SpecialEffectsController.Operation.a(helper as SpecialEffectsController.Operation)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(helper as TwoArgFunction, requestKey, result)
    }

    override fun onComplete(arg: RemoteConfigTask) {
        // On failure the error is only logged, and no token is sent.
        if (!arg.isSuccessful) {
            val exception = arg.getException()
            Log.w("FCMService", "getInstanceId failed", exception)
            return
        }
        val task = arg.getResult() as InstanceIdResult?
        val token = task?.token
        // Registration is skipped when the result or its token is null.
        if (token != null) {
            sendRegistrationToServer(helper as Context, token)
        }
    }
}
