/*
 * Loads one day of a device's generated electricity and turns it into chart entries.
 * refreshChartData returns a LiveData that first emits a loading state and then either success or
 * an error with the HTTP code. The chart points themselves are posted separately to chartData, so
 * observers follow the status and the data in two streams.
 */
package io.mirilin.dalretia.ui.main.device.detail.pv.viewmodel

import android.text.format.DateUtils
import io.mirilin.product.dalretia.services.device.model.v1.gateway.GatewayWeathers
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartEntry
import app.chart.ChartPointFactory
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DeviceRepository
import app.ui.nav.setToStartOfDay
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

/**
 * The generation of one day in 30-minute bars; selectedDate is the day the fragment last chose.
 */
class SolarPowerViewModel : BaseDetailViewModel() {

    val chartData = MutableLiveData<ArrayList<ChartEntry>>()
    val selectedDate = MutableLiveData<Long?>()
    // The gateway's hourly weathers for the chart's selected slot; null until fetched.
    var weather: GatewayWeathers? = null
    private val repository = DeviceRepository()

    fun updateDate(timestamp: Long) {
        selectedDate.value = timestamp
    }

    /**
     * The second parameter is ignored; only the day containing timestamp is requested.
     */
    override fun refreshChartData(deviceUuid: String, deviceName: String?, timestamp: Long?) = liveData(Dispatchers.IO) {
        emit(OneShot(Resource(Status.LOADING, null)))

        // Without a timestamp, the calendar keeps the current time, so the request covers today.
        val calendar = Calendar.getInstance().apply {
            timestamp?.let { timeInMillis = it }
        }
        calendar.setToStartOfDay(null)
        val from = calendar.timeInMillis
        // to is always from plus DateUtils.DAY_IN_MILLIS (86,400,000 ms), so the span covers 24
        // hours from the adjusted calendar time.
        val to = from + DateUtils.DAY_IN_MILLIS

        val response = repository.getAggregatedData(deviceUuid, NDDeviceScope.GENERATED_ELECTRICITY, from, to)
        if (response.isSuccessful) {
            // postValue is used because the block runs on Dispatchers.IO. The data is posted
            // before SUCCESS is emitted.
            chartData.postValue(ChartPointFactory.fromAggregated(response.body?.data))
            emit(OneShot(Resource(Status.SUCCESS, null)))
        } else {
            // On failure, the error's message becomes the exception in the ERROR resource,
            // together with the response code. chartData is not touched, so it keeps its previous
            // points.
            val error = response.ensureNDError()
            emit(OneShot(Resource(Status.ERROR, null, response.code, Exception(error.message))))
            Log.w("SolarPowerViewModel", "error: $error")
        }
    }
}
