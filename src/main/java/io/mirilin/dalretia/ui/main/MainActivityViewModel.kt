/*
 * Holds state that the main activity shares with its screens: a coach-mark overlay and deep-link
 * navigation events. showCoach posts a coach target after a delay, and dismissCoach hides the
 * coach only while coachVisible is true. handleDeviceDeepLink launches the suspend handler in
 * viewModelScope, which posts to deepLinkEventData, and observers read it through deepLinkEvents.
 * Mutable LiveData is exposed read-only through getters.
 */
package io.mirilin.dalretia.ui.main

import android.graphics.RectF
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.customtabs.OneShot
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.repository.UserRepository
import navigation.directions.NavToDirections
import app.ui.main.CoachTarget
import app.ui.main.MainActivityArgs
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainActivityViewModel(
    val deviceRepository: HemsDeviceRepository,
    val appAttrRepository: AppAttrRepository,
) : ViewModel() {
    val deepLinkScope = UserRepository

    var pendingDeepLink: String = ""

    class CoachViewConfig {
        enum class CoachType {
            GATEWAY,
            ACCESSORY,
        }
    }

    enum class CoachViewState {
        VISIBLE,
        GONE,
    }

    /**
     * Typed as Any; showCoach posts OneShot<CoachTarget> values into it.
     */
    private val coachConfigData = MutableLiveData<Any>()
    val coachConfig: LiveData<Any>
        get() = coachConfigData

    val coachViewStateData = MutableLiveData<CoachViewState>()
    val coachViewState: LiveData<CoachViewState>
        get() = coachViewStateData

    val coachVisible = MutableLiveData(false)

    fun dismissCoach() {
        // While coachVisible is false or null, this is a no-op and no GONE state is posted.
        if (coachVisible.value == true) {
            coachVisible.postValue(false)
            coachViewStateData.postValue(CoachViewState.GONE)
        }
    }

    fun showCoach(
        type: CoachViewConfig.CoachType,
        target: View?,
        anchor: View,
    ) {
        // A null target returns before anything is scheduled.
        val target = target ?: return
        // The left and right edges are in the parent's coordinates, while the vertical span runs
        // from 0 to the anchor's own height; for example, left 40, right 120 and height 56 give
        // RectF(40, 0, 120, 56).
        val anchorRect = RectF(anchor.left.toFloat(), 0F, anchor.right.toFloat(), anchor.height.toFloat())
        // The config is posted 300 ms later through the target view's message queue.
        target.postDelayed(
            Runnable { coachConfigData.postValue(OneShot(CoachTarget(type, anchorRect))) },
            300,
        )
    }

    val deepLinkEventData = MutableLiveData<OneShot<NavToDirections>>()
    val deepLinkEvents: LiveData<OneShot<NavToDirections>>
        get() = deepLinkEventData

    // Device links carry a model; a plain start has none and posts nothing.
    fun handleDeviceDeepLink(deepLink: MainActivityArgs) {
        if (deepLink.model == null) return
        // The name is fully qualified because this member has the same name, so an unqualified
        // call would recurse into itself.
        viewModelScope.launch { io.mirilin.dalretia.ui.main.handleDeviceDeepLink(deepLink, this@MainActivityViewModel) }
    }
}
