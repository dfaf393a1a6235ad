/*
 * Loads the last half hour of minute-by-minute electricity readings for one device and exposes
 * them for a chart. refreshChartData returns a LiveData that reports only the request status,
 * wrapped in OneShot, while the readings go to the separate chartData field, so a screen must
 * observe both. Each successful call replaces chartData with a new list, and a failed call leaves
 * the previous list in place.
 */
package io.mirilin.dalretia.ui.main.device.detail.fuelcell.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DeviceRepository
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class FuelCellNowViewModel(application: Application) : AndroidViewModel(application), CoroutineScope by MainScope() {

    val chartData = MutableLiveData<ArrayList<ChartData>>()
    private val repository = DeviceRepository()

    /**
     * The block runs once the returned LiveData gains an active observer. The window starts
     * 1,800,000 ms before timeTo, so a timeTo of 10:30:00 asks for data from 10:00:00.
     */
    fun refreshChartData(timeTo: Long, deviceUuid: String) = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))

        // 30분 전부터 1분 단위 데이터
        val response = repository.getHistoricalData(
            deviceUuid,
            NDDeviceScope.INSTANCE_ELECTRICITY,
            timeTo - 1000 * 60 * 30,
            HistoricalPeriodType.MINUTE,
            24 * 60
        )
        if (response.isSuccessful) {
            val chartData = arrayListOf<ChartData>()

            // A missing body or data list still posts an empty list, which clears the chart.
            response.body?.data?.forEach {
                val value: Double = it.value.toDouble()
                val time_: Long = it.time
                chartData.add(ChartData(time_, value))
            }
            // postValue is needed because this block runs on Dispatchers.IO rather than the main thread.
            this@FuelCellNowViewModel.chartData.postValue(chartData)

            this.emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            // The error status carries the HTTP code and the message from ensureNDError, and no
            // readings are posted in this branch.
            this.emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(response.ensureNDError().message))))
            Log.w("FuelCellNowViewModel", "error: ${response.ensureNDError()}")
        }
    }
}
