/*
 * Loads one day of a smart meter's consumed and sold electricity and turns them into a two-series
 * bar chart. refreshChartData picks the day, starts both queries at once, and waits for both
 * results. If both succeed, it posts a BarChartDataSet to chartData. The LiveData it returns
 * carries only LOADING, SUCCESS or ERROR status. isReversed decides which of the two series goes
 * through reverseHistoricalData, and onCleared cancels the shared MainScope that runs the queries.
 */
package io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.solvotec.DetailCallback
import app.chart.ChartEntry
import app.chart.ChartPointFactory
import chart3.BarChartDataSet
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import app.device.status.DailyUsageQuery
import app.customtabs.OneShot
import app.customtabs.Resource

/**
 * Delegating CoroutineScope to MainScope gives the view model a scope of its own, which the async
 * calls below use and onCleared cancels.
 */
open class PowerConsumptionViewModel : BaseDetailViewModel(), CoroutineScope by MainScope() {

    val deviceRepository: DailyUsageQuery =
        DailyUsageQuery(19)

    /**
     * These three caches are set to null at the start of every refreshChartData call.
     */
    var selectedDate: Long? = null
    var consumedCache: ChartEntry? = null
    var soldCache: ChartEntry? = null

    /**
     * When true, the consumed series goes through reverseHistoricalData and the sold series is
     * charted as received; when false, the sold series goes through it instead.
     */
    var isReversed: Boolean = false

    val refreshAction = DetailCallback(this, 20)

    /**
     * The chart values reach observers only through this field, and it is written from the IO
     * dispatcher, which is why postValue is used.
     */
    val chartData = MutableLiveData<BarChartDataSet>()

    /**
     * Emits LOADING first, then either SUCCESS after chartData is posted or ERROR with the failing
     * response's code and message.
     */
    override fun refreshChartData(deviceUuid: String, extra: String?, date: Long?): LiveData<OneShot<*>> =
        liveData(Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            selectedDate = null
            consumedCache = null
            soldCache = null

            val calendar: Calendar = Calendar.getInstance()
            // With a null date, the calendar keeps the current time, so the current day is loaded.
            date?.let {
                calendar.timeInMillis = date
            }
            NavigationHelper.truncateToDay(calendar, null)

            // Both queries use this same start value, so the two series cover the same day.
            val dateAsLong: Long = calendar.timeInMillis

            // The liveData block's receiver is not a CoroutineScope, so async here runs in the
            // class's MainScope, and onCleared can cancel both requests.
            val consumedDeferred: Deferred<NDDalretiaResponse<AggregatedDataSets>> =
                async {
                    deviceRepository.fetchDailyUsage(
                        deviceUuid,
                        dateAsLong
                    )
                }

            // Sold electricity is queried for the whole day starting at dateAsLong
            val soldDeferred: Deferred<NDDalretiaResponse<AggregatedDataSets>> = async {
                deviceRepository.getAggregatedData(
                    deviceUuid,
                    NDDeviceScope.REVERSE_USAGE,
                    dateAsLong,
                    dateAsLong + 86_400_000L
                )
            }

            // Both responses are awaited before either is checked, so a failure in one still waits
            // for the other to finish.
            val consumedResponse: NDDalretiaResponse<AggregatedDataSets> =
                consumedDeferred.await()
            val soldResponse: NDDalretiaResponse<AggregatedDataSets> =
                soldDeferred.await()

            val response: NDDalretiaResponse<*>
            // Partial data is never charted: both responses must succeed.
            if (consumedResponse.isSuccessful && soldResponse.isSuccessful) {
                val consumedEntries: ArrayList<ChartEntry> =
                    if (isReversed) {
                        val hookData: ArrayList<AggregatedDataSets.HistoricalData>? =
                            consumedResponse.body?.data?.let {
                                reverseHistoricalData(
                                    it
                                )
                            }
                        ChartPointFactory.fromAggregated(
                            hookData
                        )
                    } else {
                        ChartPointFactory.fromAggregated(
                            consumedResponse.body?.data
                        )
                    }
                val soldEntries: ArrayList<ChartEntry> =
                    if (isReversed) {
                        ChartPointFactory.fromAggregated(
                            soldResponse.body?.data
                        )
                    } else {
                        val hookData: ArrayList<AggregatedDataSets.HistoricalData>? =
                            soldResponse.body?.data?.let {
                                reverseHistoricalData(
                                    it
                                )
                            }
                        ChartPointFactory.fromAggregated(
                            hookData
                        )
                    }

                chartData.postValue(
                    BarChartDataSet(
                        consumedEntries,
                        soldEntries
                    )
                )

                emit(OneShot(Resource(Status.SUCCESS, null)))

                // Returning here skips the error emission and the log below.
                return@liveData
            } else {
                // When both fail, the consumed response is reported; for example, consumed 500 and
                // sold 404 yields error code 500.
                response =
                    if (consumedResponse.isSuccessful) {
                        soldResponse
                    } else {
                        consumedResponse
                    }
            }

            emit(
                OneShot(
                    Resource(
                        Status.ERROR,
                        null,
                        response.code,
                        Exception(response.ensureNDError().message)
                    )
                )
            )

            // The error is logged only after it has been emitted to observers.
            Log.w(
                "PowerConsumpVM",
                "error: ${response.ensureNDError()}"
            )

        }

    override fun onCleared() {
        super.onCleared()
        // Cancels MainScope, which stops any query still running in its async blocks.
        cancel()
    }

    /**
     * Returns a new list sized to the source, holding each entry's toReversed() result in the
     * source order.
     */
    private fun reverseHistoricalData(sourceData: List<AggregatedDataSets.HistoricalData>): ArrayList<AggregatedDataSets.HistoricalData> {
        val hookData: ArrayList<AggregatedDataSets.HistoricalData> =
            ArrayList<AggregatedDataSets.HistoricalData>(sourceData.size).apply {
                for (entry in sourceData) {
                    add(entry.toReversed())
                }
            }
        return hookData
    }
}
