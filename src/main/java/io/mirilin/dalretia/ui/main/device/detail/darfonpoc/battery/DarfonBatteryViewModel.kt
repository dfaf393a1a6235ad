/*
 * Builds the battery chart for one device and one day from two historical series, stored charge
 * percent and ampere hours, fetched at the same time. Percent readings become the chart points,
 * and each gets an Ah value from any Ah reading within 30 seconds of it. If there are no percent
 * readings, the Ah readings become the points instead. The points go to chartData, and the
 * LiveData returned by refreshChartData reports only LOADING, SUCCESS or ERROR.
 */
package io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.battery.BatteryChartData
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import app.device.status.DeviceRepository
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.nav.NavigationHelper

class DarfonBatteryViewModel : BaseDetailViewModel(), CoroutineScope {

    companion object {
        private const val TAG = "RenbeNoViewModel"
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Backs coroutineContext, so launches made on this view model run here until onCleared cancels
     * them.
     */
    private val scope = MainScope()

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    private val _chartData = MutableLiveData<List<BatteryChartData>>()
    val chartData: LiveData<List<BatteryChartData>> get() = _chartData

    private val repository = DeviceRepository()

    /**
     * Emits LOADING, then either SUCCESS after posting chartData, or ERROR with the HTTP code and
     * message of the first failed request. The percent request is checked first, so its error wins
     * when both fail.
     */
    override fun refreshChartData(deviceUuid: String, key: String?, startDate: Long?): LiveData<OneShot<*>> = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))
        // Starts from startDate, or from now when it is null, and passes the calendar through
        // NavigationHelper.resetCalendar before reading its millis.
        val startCal = Calendar.getInstance().also {
            if (null != startDate) {
                it.timeInMillis = startDate
            }
        }.also { NavigationHelper.resetCalendar(it, null) }.timeInMillis
        // LiveDataScope is not a CoroutineScope, so these async calls use the view model's own
        // scope, and both requests run at the same time.
        val percentBatteryInfo =
            async { repository.getHistoricalData(deviceUuid, NDDeviceScope.BATTERY_STORED_ELECTRICITY_PERCENT, startCal, HistoricalPeriodType.DAY, 1) }
        val ahBatteryInfo =
            async {
                repository.getHistoricalData(
                    deviceUuid,
                    NDDeviceScope.BATTERY_STORED_ELECTRICITY_AMPERE_HOUR,
                    startCal,
                    HistoricalPeriodType.DAY,
                    1
                )
            }
        val resultPercentBatteryInfo = percentBatteryInfo.await()
        val resultAhBatteryInfo = ahBatteryInfo.await()
        // A failed Ah request leads to ERROR even when the percent request worked, so no partial
        // chart is posted.
        if (resultPercentBatteryInfo.isSuccessful) {
            val percentData = mutableListOf<BatteryChartData>()
            (resultPercentBatteryInfo.body as HistoricalDataSets?)?.data?.forEach {
                percentData.add(BatteryChartData(it.value.toDouble(), "%", null, null, it.time))
            }
            if (resultAhBatteryInfo.isSuccessful) {
                if (percentData.isEmpty()) {
                    (resultAhBatteryInfo.body as HistoricalDataSets?)?.data?.forEach {
                        percentData.add(BatteryChartData(it.value.toDouble(), "Ah", null, null, it.time))
                    }
                } else {
                    // Each percent point checks every Ah reading, so a later match overwrites an
                    // earlier one. For example, a percent point at 10:00:05 pairs with Ah at
                    // 10:00:20 (15 s apart) but not with one at 10:00:40 (35 s apart).
                    percentData.forEach { percent ->
                        (resultAhBatteryInfo.body as HistoricalDataSets?)?.data?.forEach { ah ->
                            // Pair readings taken within 30 seconds of each other
                            if (abs(percent.timestamp - ah.time) in 0L..30 * 1000L) {
                                percent.secondary = ah.value.toDouble()
                                percent.secondaryUnit = "Ah"
                            }
                        }
                    }
                }
                // Cuts each timestamp down to the whole minute. For example, 125000 ms minus
                // 125000 % 60000 = 5000 gives 120000.
                val filtered = percentData.map {
                    val minuteTime = it.timestamp
                    val secondTemp = minuteTime % (1000 * 60)
                    val newTimeMillis = it.timestamp - secondTemp
                    BatteryChartData(it.value, it.primaryUnit, it.secondary, it.secondaryUnit, newTimeMillis)
                }

                // postValue is used because this block runs on Dispatchers.IO, and chartData is
                // set before SUCCESS is emitted.
                _chartData.postValue(filtered)
                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                val code = resultAhBatteryInfo.code
                val error = resultAhBatteryInfo.ensureNDError()
                emit(OneShot(Resource(Status.ERROR, null, code, Exception(error.message))))
                Log.w(TAG, "error: ${resultAhBatteryInfo.ensureNDError()}")
            }
        } else {
            val code = resultPercentBatteryInfo.code
            val error = resultPercentBatteryInfo.ensureNDError()
            emit(OneShot(Resource(Status.ERROR, null, code, Exception(error.message))))
            Log.w(TAG, "error: ${resultPercentBatteryInfo.ensureNDError()}")
        }
    }
}
