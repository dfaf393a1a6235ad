/*
 * Loads one day of electricity aggregates for a device in two scopes, normal and reverse usage,
 * and turns them into a pair of chart series. refreshChartData clears the cached selection, fixes
 * a day-long window from the given time or from now, and fetches both scopes at once. It then
 * either emits an error carrying the first failing response's code and message, or posts both
 * parsed series to chartData and emits success. The view model acts as its own coroutine scope,
 * backed by a MainScope that onCleared cancels.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartEntry
import app.chart.ChartPointFactory
import app.solvotec.DetailCallback
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.dalretia.variant.BaseRepository
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DailyUsageQuery

/**
 * Implementing CoroutineScope lets the async calls inside the liveData block bind to this class's
 * scope.
 */
class DarfonT2msViewModel : BaseDetailViewModel(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * First is the normal-usage series and second the reversed series; both are replaced together
     * on each successful refresh.
     */
    val chartData = MutableLiveData<Pair<List<ChartEntry>?, List<ChartEntry>?>>()

    private val repository = DailyUsageQuery(19)
    var normalScope = NDDeviceScope.NORMAL_USAGE
    var reverseScope = NDDeviceScope.REVERSE_USAGE

    /**
     * These three fields are reset to null at the start of every refresh.
     */
    var selectedDate: Long? = null
    var consumedCache: ChartEntry? = null
    var soldCache: ChartEntry? = null

    override fun refreshChartData(
        deviceUuid: String,
        tabKey: String?,
        time: Long?
    ): LiveData<OneShot<Resource<Unit>>> {
        return liveData(Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            // Clearing before the fetch keeps a selection from a previously shown day from
            // surviving a reload.
            selectedDate = null
            consumedCache = null
            soldCache = null

            val calendar = Calendar.getInstance()

            time?.let { calendar.timeInMillis = it }
            // The window runs from the start of the day to exactly DAY_IN_MILLIS (86,400,000 ms)
            // later, so a time of 14:30 gives that day's midnight to the next midnight.
            NavigationHelper.truncateToDay(calendar, null)

            val startTime = calendar.timeInMillis
            val endTime = calendar.timeInMillis + DateUtils.DAY_IN_MILLIS

            // Both scopes are requested in parallel on the view model's scope
            val deferredConsumedElectricity = async {
                BaseRepository.fetchAggregatedData(
                    repository,
                    deviceUuid,
                    normalScope,
                    startTime,
                    endTime
                )
            }
            val deferredSoldElectricity = async {
                BaseRepository.fetchAggregatedData(
                    repository,
                    deviceUuid,
                    reverseScope,
                    startTime,
                    endTime
                )
            }
            // Both results are awaited before checking, so the error branch can inspect either
            // one.
            val normalResp = deferredConsumedElectricity.await()
            val reverseResp = deferredSoldElectricity.await()
            if (!normalResp.isSuccessful || !reverseResp.isSuccessful) {
                // When both requests fail, only the normal-scope response is reported.
                val errorResponse = if (!normalResp.isSuccessful) {
                    normalResp
                } else {
                    reverseResp
                }
                val code = errorResponse.code
                val errMsg = errorResponse.ensureNDError().message
                val errEx = Exception(errMsg)
                emit(OneShot(Resource(Status.ERROR, null, code, errEx)))
                Log.w("PowerConsumpVM", "error: ${errorResponse.ensureNDError()}")
            } else {
                // Plain let, not ?.let, means fromAggregated is called even when the body or its
                // data is null.
                val normalParsed = normalResp.body?.data.let {
                    ChartPointFactory.fromAggregated(it)
                }
                val reverseParsed =
                    (reverseResp.body?.data)?.map { it.toReversed() }.let {
                        ChartPointFactory.fromAggregated(it)
                    }

                // postValue is used because this block runs on the IO dispatcher.
                chartData.postValue(Pair(normalParsed as List<ChartEntry>, reverseParsed as List<ChartEntry>))

                emit(OneShot(Resource(Status.SUCCESS, null)))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the scope also cancels any fetches still running for a refresh.
        scope.cancel()
    }

    val reloadAction = DetailCallback(this, 4)
}
