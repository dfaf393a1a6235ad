/*
 * Loads one day of demand history for a device and turns it into half-hour chart slots.
 * refreshChartData runs on the IO dispatcher and reports progress through a returned LiveData of
 * one-shot LOADING, SUCCESS or ERROR resources. The slot list itself goes out through chartData,
 * so callers observe both. On success, chartData is posted before SUCCESS is emitted.
 */
package io.mirilin.dalretia.ui.main.device.detail.hvsm.demand

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DeviceRepository
import app.chart3.PlaceholderChartData
import app.chart3.HistoricalChartData
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

class HVSMDemandDetailViewModel : BaseDetailViewModel() {
    /**
     * Holds PlaceholderChartData and HistoricalChartData items in time order, typed as Any, so
     * observers must cast them.
     */
    val chartData = MutableLiveData<List<Any>>()

    val repository = DeviceRepository()

    override fun refreshChartData(
        deviceUuid: String,
        modelName: String?,
        chartTime: Long?
    ): LiveData<OneShot<Resource<Any>>> {
        return liveData(viewModelScope.coroutineContext + Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))
            // Midnight of the requested day, or of today when chartTime is null; both the request
            // and the slot grid are anchored to it.
            val budgetsTime = Calendar.getInstance().apply {
                chartTime?.let { timeInMillis = it }
                NavigationHelper.setStartOfDay(this, null)
            }.timeInMillis
            val response = repository.getHistoricalData(
                deviceUuid,
                NDDeviceScope.DEMAND,
                budgetsTime,
                HistoricalPeriodType.DAY,
                1
            )

            if (response.isSuccessful) {
                val body = response.body as HistoricalDataSets?
                val dataList = body?.data
                // A null body or empty data gives an empty chart rather than an error, and SUCCESS
                // is still emitted.
                val dataEntries = if (dataList.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // Any exception while building the slots discards the partial list and yields
                    // an empty one.
                    try {
                        val timeList = ArrayList<Any>()
                        val calendar = Calendar.getInstance()
                        NavigationHelper.setStartOfDay(calendar, budgetsTime)
                        val period = 30 * 60 * 1000L
                        // One bar per half hour of the day, each spanning a quarter hour on either side
                        for (i in 0..47) {
                            // Slot i is centred on midnight plus i half hours: for i = 3 that is
                            // 01:30, spanning 01:15 to 01:45.
                            val halfHour = calendar.timeInMillis + period * i
                            val start = halfHour - (period / 2)
                            val end = halfHour + (period / 2)
                            // Stops at the first slot in the future, so at 10:20 today slots 00:00
                            // through 10:00 are built (21 entries), while past days get all 48.
                            if (halfHour > System.currentTimeMillis()) break
                            // Only a point whose time equals the slot centre exactly matches; if
                            // several match, the last in the list wins, and a slot with no match
                            // becomes a placeholder.
                            val data = dataList.findLast {
                                it.time == halfHour
                            }
                            if (data == null) {
                                timeList.add(PlaceholderChartData(start, end, halfHour))
                            } else {
                                timeList.add(
                                    HistoricalChartData(
                                        start,
                                        end,
                                        halfHour,
                                        data
                                    )
                                )
                            }
                        }
                        timeList
                    } catch (ex: Exception) {
                        emptyList()
                    }
                }

                    // postValue is needed because this block runs on the IO dispatcher, where
                    // setValue would throw.
                    chartData.postValue(dataEntries)
                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                // A failed response emits ERROR with the HTTP code and an exception built from the
                // converted error's message, leaving chartData unchanged.
                val error = response.ensureNDError()
                emit(OneShot(Resource(Status.ERROR,null, response.code, Exception(error.message))))
                Log.w("HVSMDemandDetailViewModel", "error: $error")
            }
        }
    }
}
