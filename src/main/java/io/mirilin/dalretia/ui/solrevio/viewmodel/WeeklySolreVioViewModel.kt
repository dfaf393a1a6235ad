/*
 * Builds a seven-day chart of consumed and exported energy for one device from a usage report.
 * refreshChartData fetches two daily historical series in parallel on the IO dispatcher: usage or
 * generation, chosen by device model, and reverse usage. It then splits each series into
 * consecutive one-day windows from the report's start time and posts one value pair per day to
 * chartData. All coroutines run in a MainScope that onCleared cancels, which stops any refresh
 * still in progress.
 */
package io.mirilin.dalretia.ui.solrevio.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import report.WeeklySolreVioData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class WeeklySolreVioViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

    /**
     * Backs coroutineContext, so every launch in this class belongs to this scope and is cancelled
     * along with it.
     */
    private val coroutineJobContext: CoroutineScope = MainScope()

    /**
     * Set with postValue from the IO coroutine. Each successful refresh replaces the value with a
     * list of exactly seven entries, one per day.
     */
    val chartData: MutableLiveData<List<WeeklySolreVioData>> = MutableLiveData()

    /**
     * Resolved from the singleton once, when the view model is constructed.
     */
    private val historicalService: DeviceHistoricalDataService = NDDalretia.getInstance().handler.historicalService

    /**
     * Refresh chart data with device historical data
     */
    fun refreshChartData(usageReport: UsageReport) {
        launch(Dispatchers.IO) {
            var startTime: Long
            // Request 7 days of daily data starting at the report's start time
            val startCalendar = Calendar.getInstance()
            startCalendar.timeInMillis = usageReport.report.startTime

            startTime = startCalendar.timeInMillis
            // Both requests start before either is awaited, so they run concurrently. Each asks
            // for 7 DAY periods from the same start time.
            val historyResult = async {
                historicalService.getDeviceHistoryData(
                    usageReport.report.deviceUuid, when (usageReport.report.model) {
                        NDDeviceModel.SOLAR_PW -> NDDeviceScope.GENERATED_ELECTRICITY
                        NDDeviceModel.SMART_METER -> NDDeviceScope.NORMAL_USAGE
                        else -> {
                            NDDeviceScope.NORMAL_USAGE
                        }
                    }, startTime, HistoricalPeriodType.DAY, 7
                )
            }
            val soldHistoryResult = async {
                historicalService.getDeviceHistoryData(
                    usageReport.report.deviceUuid,
                    NDDeviceScope.REVERSE_USAGE, startTime, HistoricalPeriodType.DAY, 7
                )
            }
            val usedResponse = historyResult.await()
            val soldResponse = soldHistoryResult.await()
            // 86,400,000 ms fits in an Int, and it is promoted to Long when added to timeInMillis.
            val oneDayMillisecond = 24 * 60 * 60 * 1000

            // If either request fails, nothing is posted and observers keep the previous chart.
            if (usedResponse.isSuccessful && soldResponse.isSuccessful) {
                val soldHistories: List<HistoricalDataSets.HistoricalData>? =
                    (soldResponse.body as HistoricalDataSets?)?.data?.map { e ->
                        HistoricalDataSets.HistoricalData(
                            e.time,
                            e.value
                        )
                    }
                val usedHistories: List<HistoricalDataSets.HistoricalData>? =
                    (usedResponse.body as HistoricalDataSets?)?.data?.map { e ->
                        HistoricalDataSets.HistoricalData(
                            e.time,
                            e.value
                        )
                    }
                val reportList: MutableList<WeeklySolreVioData> = ArrayList()

                // Historical data times do not fall on whole days, so each day's readings are
                // taken from the calendar's current start time up to one day later
                for (i in 0..6) {
                    // Null only when the response had no body or data. An empty list means there
                    // were no readings in this window. Readings keep the series order, so with
                    // 10.5 then 13.0 the day's value is 2.5, and a single reading gives 0.0.
                    val dayUsed = if (usedHistories != null) {
                        val dayReadings: MutableList<HistoricalDataSets.HistoricalData> = ArrayList()
                        for (history in usedHistories) {
                            if (history.time >= startCalendar.timeInMillis && history.time <= startCalendar.timeInMillis + oneDayMillisecond) {
                                dayReadings.add(history)
                            }
                        }
                        dayReadings
                    } else null
                    val daySold = if (soldHistories != null) {
                        val dayReadings: MutableList<HistoricalDataSets.HistoricalData> = ArrayList()
                        for (history in soldHistories) {
                            if (history.time >= startCalendar.timeInMillis && history.time <= startCalendar.timeInMillis + oneDayMillisecond) {
                                dayReadings.add(history)
                            }
                        }
                        dayReadings
                    } else null
                    // A day's value is the last cumulative reading minus the first one
                    reportList.add(
                        WeeklySolreVioData(
                            startCalendar.timeInMillis,
                            if (dayUsed == null || dayUsed.isEmpty()) 0.0 else BigDecimal(
                                dayUsed.last().value
                            ).subtract(
                                BigDecimal(dayUsed.first().value)
                            ).toDouble(),
                            if (daySold == null || daySold.isEmpty()) 0.0 else BigDecimal(
                                daySold.last().value
                            ).subtract(BigDecimal(daySold.first().value)).toDouble()
                        )
                    )
                    // Advances by a fixed 24 hours, not by calendar day. After seven passes
                    // startCalendar sits seven days past the report start.
                    startCalendar.timeInMillis += oneDayMillisecond
                }
                // Posted once, after all seven days are built.
                chartData.postValue(reportList)
            }
        }
    }

    /**
     * Delegates to the MainScope so that the launch calls above use its Job and main dispatcher,
     * unless a dispatcher is given explicitly.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJobContext.coroutineContext

    override fun onCleared() {
        // Cancelling the scope's Job also cancels the pending async requests in refreshChartData.
        coroutineJobContext.cancel()
        super.onCleared()
    }
}
