/*
 * Loads one day of temperature and humidity history for a device in parallel and posts the chart
 * items to two MutableLiveData fields. The LiveData that refreshChartData returns carries only a
 * LOADING status, then SUCCESS or ERROR. The class is its own CoroutineScope, backed by a
 * MainScope that onCleared cancels, and each call to refreshChartData starts a new liveData block.
 */
package io.mirilin.dalretia.ui.main.device.detail.thermo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import app.customtabs.OneShot
import app.customtabs.Resource

import android.util.Log

import chart.ChartMapper
import chart.ChartMapperImpl

import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

import app.ui.nav.setToStartOfDay
import app.dalretia.variant.BaseRepository
import app.device.status.DeviceRepository

class ThermoDetailViewModel : BaseDetailViewModel(), CoroutineScope {

    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onCleared() {
        // Cancelling here stops any requests still running from refreshChartData, because their
        // async calls are children of this scope.
        scope.cancel()
        super.onCleared()
    }

    private var chartMapper: ChartMapper = ChartMapperImpl()
    private val repository = DeviceRepository()
    val temperatureData = MutableLiveData<ArrayList<Any>>()
    val humidityData = MutableLiveData<ArrayList<Any>>()

    override fun refreshChartData(deviceUuid: String, scope: String?, time: Long?) =
        liveData(Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            val cal = Calendar.getInstance()
            if (time != null) {
                cal.timeInMillis = time
            }
            // With a null time the current moment is used. Either way the calendar goes through
            // setToStartOfDay, and the resulting millis serve as both requests' start and the
            // chart mapper's origin.
            cal.setToStartOfDay(null)
            val normalizedTime = cal.timeInMillis

            // Fetching Temperature data
            val deferredTemperature = async {
                // The liveData receiver is not a CoroutineScope, so this async and the humidity
                // async resolve against the view model's own scope. Both start before either is
                // awaited, so they run concurrently.
                BaseRepository.fetchDailyTemperature(repository, deviceUuid, normalizedTime)
            }

            // Fetching Humidity data
            val deferredHumidity = async {
                repository.getHistoricalData(
                    deviceUuid = deviceUuid,
                    scope = NDDeviceScope.HUMIDITY,
                    startTime = normalizedTime,
                    periodType = HistoricalPeriodType.DAY,
                    periodLength = 1
                )
            }

            // Await
            val temperatureResponse = deferredTemperature.await()
            val humidityResponse = deferredHumidity.await()

            // Both responses must succeed; if one fails, the other's data is dropped and neither
            // LiveData field is updated.
            if (temperatureResponse.isSuccessful && humidityResponse.isSuccessful) {
                val temperatureItems = ArrayList<Any>()
                val humidityItems = ArrayList<Any>()
                temperatureItems.addAll(chartMapper.map(normalizedTime, temperatureResponse.body?.data))
                humidityItems.addAll(chartMapper.map(normalizedTime, humidityResponse.body?.data))
                // Both fields get empty lists when either side maps to nothing, so one series
                // never shows without the other. For example, 24 temperature items and 0 humidity
                // items post two empty lists, yet SUCCESS is still emitted.
                if (temperatureItems.isNotEmpty() && humidityItems.isNotEmpty()) {
                    temperatureData.postValue(temperatureItems)
                    humidityData.postValue(humidityItems)
                } else {
                    temperatureData.postValue(arrayListOf())
                    humidityData.postValue(arrayListOf())
                }
                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                // When both fail, the temperature response supplies the code and message.
                val response = if (!temperatureResponse.isSuccessful) {
                    temperatureResponse
                } else {
                    humidityResponse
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
                Log.w("ThermoDetailVM", "error: ${response.ensureNDError()}")
            }
        }
}
