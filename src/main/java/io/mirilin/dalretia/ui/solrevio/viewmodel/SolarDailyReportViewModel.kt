/*
 * Loads generated-electricity aggregates for the day that starts at a usage report's start time,
 * the same for the day before, and, when the device has a host gateway, that day's gateway
 * weather. All three requests run in parallel. Chart data goes out through the MutableLiveData
 * fields with postValue. The LiveData returned by refreshChartData carries only status: LOADING
 * first, then either ERROR or SUCCESS, each wrapped in OneShot. The class is its own
 * CoroutineScope, backed by a MainScope that onCleared cancels.
 */
package io.mirilin.dalretia.ui.solrevio.viewmodel

import android.app.Application
import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartEntry
import app.chart.ChartPointFactory.fromAggregated
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.device.DeviceService
import io.mirilin.product.dalretia.services.device.historical.DeviceHistoricalDataService
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import report.DayShiftedReport
import app.customtabs.OneShot
import app.customtabs.Resource
import java.util.Calendar

class SolarDailyReportViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    private val job = MainScope()
    /**
     * Holds today's chart entries paired with the previous day's entries, each wrapped in
     * DayShiftedReport; it is posted only when both requests succeed.
     */
    val summaryLiveData = MutableLiveData<Pair<ArrayList<ChartEntry>, List<DayShiftedReport>>>()
    val todayDataLiveData = MutableLiveData<ArrayList<ChartEntry>>()
    /**
     * Holds the raw filtered samples as a (today, previous day) pair.
     */
    val comparisonLiveData = MutableLiveData<Pair<ArrayList<AggregatedDataSets.HistoricalData>, ArrayList<AggregatedDataSets.HistoricalData>>>()
    val historicalService: DeviceHistoricalDataService = NDDalretia.getInstance().handler.historicalService
    val deviceService: DeviceService = NDDalretia.getInstance().handler.deviceService

    /**
     * Set only from a successful weather response; a failed or skipped weather call leaves the
     * earlier value in place.
     */
    var weathers: GatewayWeathers? = null

    /**
     * The async calls below take this view model's scope as their receiver, because LiveDataScope
     * is not a CoroutineScope, so onCleared is what cancels them.
     */
    fun refreshChartData(usageReport: UsageReport) = liveData<OneShot<Resource<Unit>>>(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))

        // The Calendar round trip returns startTime unchanged, so time is the report start in
        // milliseconds.
        val time = Calendar.getInstance().apply { timeInMillis = usageReport.report.startTime }.timeInMillis
        val todayPromise = async {
            historicalService.getDeviceAggregatedData(
                deviceUUID = usageReport.report.deviceUuid,
                scope = NDDeviceScope.GENERATED_ELECTRICITY,
                from = time,
                to = time + DateUtils.DAY_IN_MILLIS)
        }
        val yesterdayPromise = async {
            historicalService.getDeviceAggregatedData(
                deviceUUID = usageReport.report.deviceUuid,
                scope = NDDeviceScope.GENERATED_ELECTRICITY,
                from = time - DateUtils.DAY_IN_MILLIS,
                to = time - DateUtils.DAY_IN_MILLIS + DateUtils.DAY_IN_MILLIS)
        }

        // The weather call needs the host gateway UUID from the local database; with no accessory
        // row or host, weatherPromise yields null and the weather is skipped.
        val sourceUuid = DalretiaDatabase.getInstance().deviceDao().findAccessoryInfo(usageReport.report.deviceUuid)?.hostUuid
        val weatherPromise = async {
            if (sourceUuid == null) {
                null
            } else {
                deviceService.getGatewayWeather(
                    gatewayUUID = sourceUuid,
                    startTime = time,
                    periodType = HistoricalPeriodType.DAY,
                    periodLength = 1,
                    locationKey = usageReport.report.locationKey,
                    lang = usageReport.report.language
                )
            }
        }
        val todayResult = todayPromise.await()
        val yesterdayResult = yesterdayPromise.await()
        val weatherResult = weatherPromise.await()
        // Weather failures never produce an ERROR emission; only the first day's result decides
        // the status.
        if (weatherResult != null && weatherResult.isSuccessful)
            weathers = weatherResult.body

        // keep only the samples within the first 16 hours of each day
        val todaySamples = todayResult.body?.data?.filterTo(ArrayList()) {
            // Both bounds are inclusive, so a sample stamped exactly at time + 57,600,000 is kept.
            it.time >= time && it.time <= 57600000 + time
        }
        val yesterdaySamples = yesterdayResult.body?.data?.filterTo(ArrayList()) {
            it.time >= time - DateUtils.DAY_IN_MILLIS && it.time <= time - DateUtils.DAY_IN_MILLIS + 57600000
        }
        // This checks only for non-null bodies, not isSuccessful, so the comparison can be posted
        // even when the summary is not.
        if (todaySamples != null && yesterdaySamples != null) {
            comparisonLiveData.postValue(Pair(todaySamples, yesterdaySamples))
        }

        // A failed previous-day request still leaves today's chart posted and the status SUCCESS;
        // only the summary is skipped.
        if (todayResult.isSuccessful) {
            val todayChart = fromAggregated(todaySamples)
            todayDataLiveData.postValue(todayChart)

            if (yesterdayResult.isSuccessful) {
                val yesterdayChart = fromAggregated(yesterdaySamples)
                summaryLiveData.postValue(Pair(todayChart, yesterdayChart.map { DayShiftedReport(it) }))
            }
        } else {
            // The ERROR resource carries the HTTP status code and the message from ensureNDError.
            val error = todayResult.ensureNDError()
            emit(OneShot(Resource(
                status = Status.ERROR,
                data = null,
                errorCode = todayResult.code,
                exception = Exception(error.message)
            )))
            Log.w("SolarDailyReportVM", "error: $error")
            // Returning here skips the SUCCESS emission, so observers see exactly one final
            // status.
            return@liveData
        }

        emit(OneShot(Resource(
            status = Status.SUCCESS,
            data = null)))
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the MainScope also cancels any of the three requests that are still in
        // flight.
        job.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = job.coroutineContext
}
