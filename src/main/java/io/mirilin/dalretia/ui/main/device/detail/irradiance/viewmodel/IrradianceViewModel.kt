/*
 * Loads one day of temperature and irradiance history for a device in parallel, then resamples
 * both onto a five-minute grid for charting. refreshChartData returns a LiveData that emits a
 * loading state, then success or error, while the resampled series go out separately through
 * temperatureData and irradianceData by postValue. The ViewModel also acts as a CoroutineScope
 * backed by its own MainScope, which onCleared cancels.
 */
package io.mirilin.dalretia.ui.main.device.detail.irradiance.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.chart.ChartData
import app.dalretia.variant.BaseRepository
import app.device.status.DeviceRepository
import app.customtabs.OneShot
import app.customtabs.Resource
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets.HistoricalData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import java.util.Calendar
import kotlin.coroutines.CoroutineContext

class IrradianceViewModel: BaseDetailViewModel(), CoroutineScope {

    /**
     * This scope is separate from the liveData block below, which runs its own async calls;
     * scopeHolder is cancelled in onCleared.
     */
    private val scopeHolder = MainScope()
    /**
     * LiveDataScope is not a CoroutineScope, so the async calls inside refreshChartData's liveData
     * block resolve to this ViewModel and start in scopeHolder's context, not the block's IO
     * context.
     */
    override val coroutineContext: CoroutineContext get() = scopeHolder.coroutineContext

    /******************************************************************************
     ** DATA HOLDERS
     ******************************************************************************/
    val temperatureData = MutableLiveData<List<ChartData>>()
    /**
     * Both series are posted together in refreshChartData, either both filled or both empty.
     */
    val irradianceData = MutableLiveData<List<ChartData>>()
    private val repository = DeviceRepository()

    // 당일 차트 작성을 위해 날짜 타입의 경우 300,000 milliseconds(5분) 여유를 둬서 데이터 수집
    private val toleranceMillis = 5 * 60 * 1000

    /******************************************************************************
     ** DATA FETCHING
     ******************************************************************************/
    override fun refreshChartData(deviceUuid: String, deviceId: String?, epochMillis: Long?): LiveData<OneShot<Resource<*>>> {

        // The block runs when the returned LiveData gets an active observer, and its emits reach
        // that observer in order.
        return liveData(Dispatchers.IO) {

            // Show progress bar
            emit(OneShot(Resource(Status.LOADING, null)))

            // calendar is both the query start and the grid cursor that the loop moves forward.
            val calendar = Calendar.getInstance().apply {
                if (null != epochMillis) {
                    timeInMillis = epochMillis
                }
            }
            NavigationHelper.normalize(calendar, null)

            // Captured before the loop changes calendar, so both fetches use the normalized start
            // time rather than a moving value.
            val loadedMillis = calendar.timeInMillis
            val temperatureDeferred = async { BaseRepository.fetchDailyTemperature(repository, deviceUuid, loadedMillis) }
            val irradianceDeferred = async { repository.getHistoricalData(deviceUuid, NDDeviceScope.IRRADIANCE, loadedMillis, HistoricalPeriodType.DAY, 1) }

            // Both calls are always awaited before either result is checked.
            val temperatureRes: NDDalretiaResponse<*> = temperatureDeferred.await()
            val irradianceRes: NDDalretiaResponse<*> = irradianceDeferred.await()

            // A failure in either request sends the whole refresh to the error branch.
            if (temperatureRes.isSuccessful && irradianceRes.isSuccessful) {
                // The loop runs 288 slots of 5 minutes, 1,440 minutes or one day from the start. A
                // series gets at most one point per slot, stamped with the slot time rather than
                // the data time.
                val chartTemperatureData : MutableList<ChartData> = ArrayList()
                val chartIrradianceData : MutableList<ChartData>  = ArrayList()

                // Populate data pipeline
                val provider = Calendar.getInstance()

                // Draw graph for each 5 mins, 최대 288 cycles
                for(i in 0 until 288) {

                    // 타겟 시간 확인
                    val targetMinute = calendar.get(Calendar.MINUTE)

                    // Accepts a point whose time is 0 to 300,000 ms at or after the current slot
                    // and whose minute field equals the slot's minute. For slot 10:05:00, a point
                    // at 10:05:40 passes (diff 40,000, minute 5). A point at 10:09:00 is inside
                    // the tolerance but fails because minute 9 is not 5. The first match in list
                    // order wins.
                    fun checkStandardTime(data: HistoricalData): Boolean {
                        // provider is one Calendar reused by every check, so checks must not run
                        // concurrently.
                        provider.timeInMillis = data.time

                        val dataMinute = provider.get(Calendar.MINUTE)

                        val diff = data.time - calendar.timeInMillis

                        return if ((0L <= diff) && (diff <= toleranceMillis)) {
                            dataMinute == targetMinute
                        } else {
                            false
                        }
                    }

                    // If this exception is thrown, the rest of the current slot is skipped and the
                    // loop still moves on to the next slot.
                    try {
                        // Temperature
                        (temperatureRes.body as HistoricalDataSets?)?.let { tempHistoricalDataSet ->
                            tempHistoricalDataSet.data?.let { tempHistoricalData ->
                                tempHistoricalData.firstOrNull(::checkStandardTime)?.let { tempChartObject ->
                                    chartTemperatureData.add(ChartData(calendar.timeInMillis, tempChartObject.value.toDouble()))
                                }
                            }
                        }

                        // Irradiance
                        (irradianceRes.body as HistoricalDataSets?)?.let { irrHistoricalDataSet ->
                            irrHistoricalDataSet.data?.let { irrHistoricalData ->
                                irrHistoricalData.firstOrNull(::checkStandardTime)?.let { irrChartObject ->
                                    chartIrradianceData.add(ChartData(calendar.timeInMillis, irrChartObject.value.toDouble()))
                                }
                            }
                        }
                    } catch (ignore: NoSuchElementException) {
                    }

                    // 5분 뒤
                    calendar.add(Calendar.MINUTE, 5)
                }

                // If either series has no points, both are cleared, so a chart only shows when
                // both have data.
                if(chartTemperatureData.isNotEmpty() && chartIrradianceData.isNotEmpty()) {
                    temperatureData.postValue(chartTemperatureData)
                    irradianceData.postValue(chartIrradianceData)
                } else {
                    temperatureData.postValue(ArrayList())
                    irradianceData.postValue(ArrayList())
                }
                // SUCCESS is emitted even when the posted lists are empty.
                emit(OneShot(Resource(Status.SUCCESS, null)))

            } else {
                // When both requests fail, the temperature response is the one reported.
                val errorRes = if(temperatureRes.isSuccessful) { irradianceRes } else { temperatureRes }
                val code = errorRes.code
                val error = errorRes.ensureNDError().message

                emit(OneShot(Resource(Status.ERROR, null, code, Exception(error))))

                // The warning is logged after the error has been emitted.
                Log.w("Irradiance", "error: ${errorRes.ensureNDError()}")
            }
        }
    }

    override fun onCleared() {
        // Cancelled before super.onCleared, so anything still running in this ViewModel's scope is
        // stopped as it is cleared.
        scopeHolder.cancel()
        super.onCleared()
    }
}
