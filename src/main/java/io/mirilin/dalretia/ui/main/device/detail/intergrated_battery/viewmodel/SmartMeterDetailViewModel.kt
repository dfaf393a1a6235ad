/*
 * Loads one day of smart-meter readings for a device and exposes them to the screen through
 * LiveData and state flows. refreshChartData starts three concurrent requests from the start of
 * the chosen day: daily usage, reverse usage and per-minute power history. When they return, it
 * posts bar-chart data, the signed power history and its extremes. The isReversed flag decides
 * which aggregated series is reversed and the sign of every power sample, so it must be set before
 * a refresh. Each refresh first clears the selected bar items and the stored extremes; onCleared
 * cancels the class's own MainScope.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartData
import app.chart.ChartPointFactory
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DailyUsageQuery
import app.device.status.DeviceRepository
import app.ui.nav.NavigationHelper
import chart3.BarChartDataSet
import io.mirilin.dalretia.architecture.util.Status
import app.dalretia.variant.BaseRepository
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.SmartMeterCacheData.SelectedTab
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow

class SmartMeterDetailViewModel: BaseDetailViewModel(), CoroutineScope {
    private val scopeContext = MainScope()

    val chartData = MutableLiveData<BarChartDataSet>()
    val powerHistoryData = MutableLiveData<ArrayList<ChartData>>()
    private val deviceRepository = DeviceRepository()
    private val dailyUsageQuery = DailyUsageQuery(19)

    /**
     * Read only while refreshChartData builds its results, so changing it affects the next
     * refresh, not data already posted.
     */
    var isReversed = false

    /**
     * Hold magnitudes: the max is posted only when the largest sample is positive, the min only
     * when the smallest is negative, otherwise they stay null from the reset in refreshChartData.
     */
    private val maxValueData = MutableLiveData<Double?>()
    private val minValueData = MutableLiveData<Double?>()
    val maxValue: LiveData<Double?> = maxValueData
    val minValue: LiveData<Double?> = minValueData

    val selectedTab = MutableStateFlow(SelectedTab.ELECTRICITY_BALANCE)

    val selectedPosItem = MutableStateFlow<ChartData?>(null)
    val selectedNegItem = MutableStateFlow<ChartData?>(null)

    fun selectTab(selected: SelectedTab) {
        selectedTab.value = selected
    }
    
    override val coroutineContext: CoroutineContext
        get() = scopeContext.coroutineContext

    /**
     * Emits LOADING first, then exactly one SUCCESS or ERROR; bar-chart data is posted before the
     * power history is checked, so it can update even when the refresh ends in ERROR.
     */
    override fun refreshChartData(deviceUuid: String, extra: String?, date: Long?): LiveData<OneShot<Resource<*>>> {
        return liveData(context = Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))
            // Clearing the selection keeps highlights from the previous day's bars off the new
            // data.
            selectedPosItem.value = null
            selectedNegItem.value = null
            maxValueData.postValue(null)
            minValueData.postValue(null)

            // A null date leaves the calendar at the current time, so the refresh shows today.
            val cal = Calendar.getInstance().apply {
                date?.let { timeInMillis = it }
            }
            // Moves the calendar to the start of the selected day
            NavigationHelper.setStartOfDay(cal, null)
            val fromTime = cal.timeInMillis

            val usedAsync = async { dailyUsageQuery.fetchDailyUsage(deviceUuid, fromTime) }
            // The window covers exactly one day, from fromTime to fromTime plus DAY_IN_MILLIS.
            val soldAsync = async { BaseRepository.fetchAggregatedData(dailyUsageQuery, deviceUuid, NDDeviceScope.REVERSE_USAGE, fromTime, fromTime + DateUtils.DAY_IN_MILLIS) }
            // 24 * 60 = 1440 minute-granularity points, one per minute of the day.
            val powerHistoryAsync = async { BaseRepository.fetchHistoryData(deviceUuid, NDDeviceScope.INSTANCE_ELECTRICITY, fromTime, HistoricalPeriodType.MINUTE, 24 * 60) }
            // All three responses are awaited before any is checked, so a power-history failure is
            // only reported when both aggregated requests succeeded.
            val usedResponse = usedAsync.await()
            val soldResponse = soldAsync.await()
            val powerHistoryResponse = powerHistoryAsync.await()
            val powerHistory = ArrayList<ChartData>()

            if (usedResponse.isSuccessful && soldResponse.isSuccessful) {
                // Exactly one series goes through reversedData: used when isReversed is true, sold
                // when it is false.
                val used = if (isReversed) ChartPointFactory.fromAggregated(usedResponse.body?.data?.let { reversedData(it) }) else ChartPointFactory.fromAggregated(usedResponse.body?.data)
                val sold = if (isReversed) ChartPointFactory.fromAggregated(soldResponse.body?.data) else ChartPointFactory.fromAggregated(soldResponse.body?.data?.let { reversedData(it)
                })
                chartData.postValue(BarChartDataSet(used, sold))
                if (powerHistoryResponse.isSuccessful) {
                    val sign = if (isReversed) -1 else 1
                    powerHistoryResponse.body?.data?.forEach {
                        powerHistory.add(
                            ChartData(
                                it.time - (it.time % 1000),
                                (it.value.toDouble()) * sign
                            )
                        )
                    }
                    powerHistoryData.postValue(powerHistory)
                    findMaxValue(powerHistory)
                    emit(OneShot(Resource(Status.SUCCESS, null)))
                } else {
                    val code = powerHistoryResponse.code
                    val errorMessage = powerHistoryResponse.ensureNDError().message
                    emit(OneShot(Resource(Status.ERROR, null, code, Exception(errorMessage))))

                    Log.w(TAG, "error: ${powerHistoryResponse.ensureNDError()}")
                }
            } else {
                // If both aggregated requests failed, the used response's code and message are the
                // ones reported.
                val errorResponse = if (!usedResponse.isSuccessful) usedResponse else soldResponse
                val code = errorResponse.code
                val errorMessage = errorResponse.ensureNDError().message
                emit(OneShot(Resource(Status.ERROR, null, code, Exception(errorMessage))))

                Log.w(TAG, "error: ${errorResponse.ensureNDError()}")
            }
        }
    }

    /**
     * Example: values [-3.5, 2.0] post max 2.0 and min 3.5; all-positive values leave min null. An
     * empty list posts nothing.
     */
    private fun findMaxValue(powerHistoryData: ArrayList<ChartData>) {
        Log.d(TAG, "findMaxValue called with ${powerHistoryData.size} items")
        powerHistoryData.let { dataList ->
            if (dataList.isNotEmpty()) {
                val maxItem = dataList.maxByOrNull { it.value }
                val minItem = dataList.minByOrNull { it.value }
                Log.d(TAG, "Max value: ${maxItem?.value}, Min value: ${minItem?.value}")
                maxItem?.let { if (it.value > 0) maxValueData.postValue(abs(it.value)) }
                minItem?.let { if (it.value < 0) minValueData.postValue(abs(it.value)) }
            }
        }
    }

/**
 * Builds a new list presized to the input, holding each element passed through toReversed, in the
 * same order.
 */
private fun reversedData(dataList: List<AggregatedDataSets.HistoricalData>): ArrayList<AggregatedDataSets.HistoricalData> = ArrayList<AggregatedDataSets.HistoricalData>(dataList.size).also {
    dataList.forEach { value ->
        it.add(value.toReversed())
    }
}

    override fun onCleared() {
        super.onCleared()
        // Cancelling the MainScope stops coroutines started with this class as their scope once
        // the ViewModel is discarded.
        scopeContext.cancel()
    }

    companion object {
        private const val TAG = "SmartMeterDetailViewModel"
    }
}
