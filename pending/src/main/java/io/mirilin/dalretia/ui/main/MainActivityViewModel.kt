package io.mirilin.dalretia.ui.main

import android.graphics.RectF
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.RepositoryBinding
import app.customtabs.OneShot
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.repository.UserRepository
import navigation.directions.NavToDirections
import tasks.DelayedListVisibilityTask

class MainActivityViewModel(
    val deviceRepository: HemsDeviceRepository,
    val appAttrRepository: AppAttrRepository,
) : ViewModel() {
    val deepLinkScope = RepositoryBinding(UserRepository.DEFAULT)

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

    private val coachConfigData = MutableLiveData<Any>()
    val coachConfig: LiveData<Any>
        get() = coachConfigData

    private val coachViewStateData = MutableLiveData<CoachViewState>()
    val coachViewState: LiveData<CoachViewState>
        get() = coachViewStateData

    val coachVisible = MutableLiveData(false)

    /**
     * State is posted only when the coach is marked visible, so repeated dismissals emit GONE
     * once.
     */
    fun dismissCoach() {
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
        // A null target means there is no view to post on, so no coach is scheduled at all.
        val target = target ?: return
        // The anchor's horizontal span is kept, but top is 0 and bottom is its height, so the rect
        // is in the anchor's own vertical frame.
        val anchorRect = RectF(anchor.left.toFloat(), 0F, anchor.right.toFloat(), anchor.height.toFloat())
        // The task runs 300 ms later on the target's message queue, so the coach is shown only
        // after the target has been laid out.
        target.postDelayed(
            DelayedListVisibilityTask(
                this,
                type,
                anchorRect,
                3,
            ),
            300,
        )
    }

    /**
     * Each navigation is wrapped in OneShot, so an observer that re-subscribes does not replay the
     * same deep link.
     */
    val deepLinkEventData = MutableLiveData<OneShot<NavToDirections>>()
    val deepLinkEvents: LiveData<OneShot<NavToDirections>>
        get() = deepLinkEventData
}
