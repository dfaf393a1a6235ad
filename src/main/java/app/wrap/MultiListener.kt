/*
 * Adapts one object to many AndroidX, Material, Navigation, Firebase and Guava callback
 * interfaces, so a single instance can be registered wherever one of these listeners is expected.
 * Each callback casts the stored helper to the host type it needs, such as a fragment, an
 * activity, a NavController, a Context, an easing string or a two-argument function. A wrong host
 * type therefore fails with ClassCastException only when that callback runs. The mode number
 * chooses the branch where one callback serves several hosts.
 */
package app.wrap

import kotlinx.coroutines.launch
import app.timing.AppLogger
import app.serialization.SerializableValue
import com.google.firebase.iid.InstanceIdResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.constraintlayout.core.motion.utils.Easing
import io.mirilin.dalretia.R
import io.mirilin.dalretia.fcm.sendRegistrationToServer
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity
import io.mirilin.dalretia.ui.main.home.entry.HomeEntryFragment
import io.mirilin.dalretia.ui.main.service.ServiceEntryFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughFragment
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.os.CancellationSignal
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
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
 * helper is the host each callback works on, and mode is fixed at construction. Only invoke, read
 * and onConfigureTab read mode.
 */
class MultiListener(
    @JvmField val helper: Any,
    @JvmField val mode: Int
) : TabLayoutMediator.TabConfigurationStrategy, Function<Any?, Any?>,
    ActivityResultCallback<Any?>, BottomNavigationView.OnNavigationItemReselectedListener,
    Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener,
    CancellationSignal.OnCancelListener, NavigationBarView.OnItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener, OnCompleteListener<Any?> {
    // The player-library callbacks of the minified build (value mapper, data reader, format
    // handler, DRM event and listener-set consumer) name classes that exist in no library, so
    // those supertypes are gone and their methods below throw.

    constructor(helper: Any?, context: Any, mode: Int) : this(context, mode)

    /**
     * The Long argument is ignored and mode is forced to 26, which makes invoke return at once.
     * Both secondary constructors drop their first parameter and store context as the helper.
     */
    constructor(helper: Any?, context: Any, ch: Long) : this(context, 26)

    /**
     * SwipeRefreshLayout calls this on a pull gesture, and helper must be a HomeEntryFragment. The
     * post list is reloaded first, then the notification sync is handed to the view model's
     * launch, so no sync result is awaited here.
     */
    override fun onRefresh() {
        val homeEntryFragment = helper as HomeEntryFragment
        val postAdapter = homeEntryFragment.postAdapter
        postAdapter.refresh()
        val viewModel = homeEntryFragment.homeEntryViewModel
        viewModel.launch { viewModel.notificationRepo.syncLatestEvent() }
    }

    fun invoke(arg: Any) {
        val thisRef = helper
        // Mode 26 is the only case that returns normally; modes 19 to 25 and every other value
        // throw.
        when (mode) {
            // Player listener events of the minified player library: the listener and state classes
            // they name exist in no library.
            19 -> throw UnsupportedOperationException("player settings event: minified player library class")
            20 -> throw UnsupportedOperationException("player snapshot event: minified player library class")
            21 -> throw UnsupportedOperationException("player list event: minified player library class")
            22 -> throw UnsupportedOperationException("player bundle event: minified player library class")
            23 -> throw UnsupportedOperationException("player settings event: minified player library class")
            24 -> throw UnsupportedOperationException("player metadata event: minified player library class")
            25 -> throw UnsupportedOperationException("player error event: minified player library class")
            // nothing to do for this event
            26 -> return
            else -> {
                throw UnsupportedOperationException("buffer counters: minified player library class")
            }
        }
    }

    fun read(arg: Any): Any? {
        var value = arg
        var target = helper
        when (mode) {
            1 -> {
                throw UnsupportedOperationException("sample reader: minified player library class")
            }
            else -> {
                // Any mode other than 1 treats arg as an enum constant, and a non-enum argument
                // fails here with ClassCastException. A constant that implements SerializableValue
                // yields its serializedName. Any other constant yields its toString, which is its
                // name unless overridden.
                val contextType = value as Enum<*>
                if (contextType is SerializableValue) {
                    return contextType.serializedName
                } else {
                    return contextType.toString()
                }
            }
        }
    }

    override fun getInterpolation(input: Float): Float {
        // helper is an easing description string passed to Easing.getInterpolator on every call.
        // The Float input is widened to Double for the curve and the result is narrowed back, so
        // 0.5f goes in as 0.5.
        return Easing.getInterpolator(helper as String).get(input.toDouble()).toFloat()
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val host = helper
        // Mode 7 titles the battery screen tabs, mode 3 the service screen tabs, and any other
        // mode the air conditioner unit tabs. In each case only positions 0 and 1 get a title, and
        // later tabs get an empty string. For example, mode 3 at position 1 shows
        // R.string.warranty_adpack from the ServiceEntryFragment host.
        when (mode) {
            7 -> {
                tab.setText(if (position == 0) {
                    (host as IntegratedBatteryActivity).getString(R.string.battery_life)
                } else if (position == 1) {
                    (host as IntegratedBatteryActivity).getString(R.string.history)
                } else {
                    ""
                })
                return
            }
            3 -> {
                tab.setText(if (position == 0) {
                    (host as ServiceEntryFragment).getString(R.string.device_support)
                } else if (position == 1) {
                    (host as ServiceEntryFragment).getString(R.string.warranty_adpack)
                } else {
                    ""
                })
                return
            }
            else -> {
                tab.setText(if (position == 0) {
                    (host as AirConListFragment).getString(R.string.indoor_unit)
                } else if (position == 1) {
                    (host as AirConListFragment).getString(R.string.outdoor_unit)
                } else {
                    ""
                })
                return
            }
        }
    }

    fun handle(arg: Any): Int {
        throw UnsupportedOperationException("format matcher: minified player library class")
    }

    override fun onCommitContent(
        inputContentInfoCompat: InputContentInfoCompat,
        n: Int,
        bundle: Bundle?
    ): Boolean {
        // The library's own listener body is a minified member with no public counterpart.
        throw UnsupportedOperationException("InputConnectionCompat commit listener: minified library member")
    }

    override fun onNavigationItemSelected(arg: MenuItem): Boolean {
        // NavigationUI navigates to the destination whose id matches the menu item's id and
        // returns whether it did. That return value tells the bar whether to show the item as
        // selected.
        return NavigationUI.onNavDestinationSelected(arg, helper as NavController)
    }

    fun map(timeUs: Long): Long {
        throw UnsupportedOperationException("sample position mapper: minified player library class")
    }

    fun updateDisplayRefreshRate(display: Display?) {
        // Frame duration in nanoseconds from the refresh rate: 60 Hz gives 16,666,666 ns.
        // offset is 80% of the frame duration
        // Both fields get the same sentinel value when no display is available, so readers can
        // tell the frame timing is unknown.
        throw UnsupportedOperationException("video frame release helper: minified player library class")
    }

    override fun onNavigationItemReselected(arg: MenuItem) {
        // postValue hands the item to the main thread, so observers of reselectedItem see it after
        // this call. If several items are posted before delivery, only the last one arrives.
        val barBehaviorViewModel = (helper as MainActivity).bottomBarViewModel
        barBehaviorViewModel.reselectedItem.postValue(arg)
    }

    /**
     * The walkthrough is completed whatever the Boolean is, including null or false. A non-Boolean
     * result would still fail the cast.
     */
    override fun onActivityResult(result: Any?) {
        val success = result as Boolean?
        (helper as WalkThroughFragment).completeWalkThrough()
    }

    override fun apply(indexFilter: Any?): Any? {
        throw UnsupportedOperationException("item view filter: minified library class")
    }

    override fun onCancel() {
        // The library's own cancel listener is a minified member with no public counterpart.
        throw UnsupportedOperationException("SpecialEffectsController.Operation cancel: minified library member")
    }

    /**
     * helper must be a two-argument function. The request key and bundle are passed in that order,
     * and the return value is dropped.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (helper as Function2<Any?, Any?, Any?>).invoke(requestKey, result)
    }

    /**
     * Handles the Firebase instance id request. A failed task only logs a warning with its
     * exception and sends nothing.
     */
    override fun onComplete(arg: Task<Any?>) {
        if (!arg.isSuccessful) {
        val exception = arg.exception
            Log.w("FCMService", "getInstanceId failed", exception)
            return
        }
        // On success the result is read as an InstanceIdResult, with helper used as the Context
        // for sending. A null result or a null token also sends nothing, so the server only ever
        // receives a non-null token.
        val task = arg.result as InstanceIdResult?
        val token = task?.token
        if (token != null) {
            (helper as Context).sendRegistrationToServer(token)
        }
    }
}
