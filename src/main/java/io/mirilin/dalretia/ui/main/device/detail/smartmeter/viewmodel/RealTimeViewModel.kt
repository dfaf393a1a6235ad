package io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.devicesettings2.EdgeStateObserver
import devicestatus.RealTimeDataUseCase
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType
import io.mirilin.product.dalretia.services.notification.model.v1.NotificationRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import product.dalretia.instance.DalretiaSingleton
import java.util.Calendar

/**
 * The smart meter's instant power of one day: the per-minute series, its highest and lowest
 * value, the day's usage and the chart's zoom scale.
 */
class RealTimeViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var useCase: RealTimeDataUseCase

    /** The time whose day is shown. */
    val usageSource = MutableLiveData<Long>()

    val rawUsage = MutableLiveData<List<Float?>>()

    val maxValueSource = MutableLiveData<Float?>()
    val minValueSource = MutableLiveData<Float?>()
    val maxValue: LiveData<Float?> = maxValueSource
    val minValue: LiveData<Float?> = minValueSource

    /** The day's usage in kWh: one instant power value (W) per minute. */
    val usage: LiveData<Float> = rawUsage.map { values -> values.filterNotNull().sum() / 60_000f }

    val notificationRule = MutableLiveData<NotificationRule?>()

    val scaleTypeFlow = MutableStateFlow(ScaleType.HOUR_3)

    /** Zooming in stops at the finest scale, zooming out at the coarsest. */
    val minScaleEnabled = scaleTypeFlow.map { it != ScaleType.MIN_30 }
    val maxScaleEnabled = scaleTypeFlow.map { it != ScaleType.HOUR_6 }

    fun fetchNotificationRule(deviceUuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = DalretiaSingleton.getInstance().handler.notificationService.getNotificationRule(deviceUuid)
            if (response.isSuccessful) {
                notificationRule.postValue(response.body)
            }
        }
    }

    /** Drops the cached readings older than the 14 days the date picker offers. */
    fun removeOldHistory(deviceUuid: String) {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DATE, -14)
        }
        viewModelScope.launch(Dispatchers.IO) {
            useCase.removeHistoryBefore(deviceUuid, calendar.timeInMillis)
        }
    }

    /**
     * Loads the day of [timestamp]; with [replace] the series is negated before it is posted to
     * rawUsage (see EdgeStateObserver).
     */
    fun loadUsage(timestamp: Long, deviceUuid: String, replace: Boolean): LiveData<Any> =
        useCase.loadDailyPower(deviceUuid, timestamp).map { EdgeStateObserver(replace, this).invoke(it)!! }

    fun negateValues(values: ArrayList<Float?>): List<Float?> = values.map { it?.let { value -> -value } }

    fun publishExtremes(values: List<Float?>?) {
        val present = values.orEmpty().filterNotNull()
        maxValueSource.postValue(present.maxOrNull())
        minValueSource.postValue(present.minOrNull())
    }
}
