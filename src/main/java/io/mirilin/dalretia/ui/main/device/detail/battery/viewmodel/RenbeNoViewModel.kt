/*
 * Loads one day of battery history for a device and exposes it as chart series plus the user's
 * current selection. refreshChartData returns a LiveData that emits a loading marker and starts
 * four history queries at once. It then awaits them in a fixed order and stops with an error
 * marker at the first failed response. On success it posts merged battery points to chartData and
 * power samples to powerData before emitting success. The selected tab, battery point and power
 * point live in three state flows that combinedState merges, and each refresh clears both point
 * selections.
 */
package io.mirilin.dalretia.ui.main.device.detail.battery.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.battery.BatteryChartData
import app.battery.BatterySelectedData
import app.chart.ChartData
import app.customtabs.OneShot
import app.customtabs.Resource
import app.device.status.DeviceRepository
import app.ui.nav.NavigationHelper
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.util.ArrayList
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class RenbeNoViewModel : BaseDetailViewModel(), CoroutineScope {

    /**
     * Backs coroutineContext, so async calls made inside the liveData block run in this scope;
     * onCleared cancels it.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val chartData = MutableLiveData<List<BatteryChartData>>()
    val powerData = MutableLiveData<List<ChartData>>()
    private val repository = DeviceRepository()

    /**
     * Starts at REMAIN so the combined flow can emit before the user picks a tab.
     */
    private val selectedTab =
        MutableStateFlow<BatteryCacheData.SelectedTab?>(BatteryCacheData.SelectedTab.REMAIN)
    private val selectedPoint = MutableStateFlow<BatteryChartData?>(null)
    private val selectedPowerPoint = MutableStateFlow<ChartData?>(null)

    /**
     * combine waits for a value from every source, and state flows always hold one, so it emits at
     * once. It emits again on any change, e.g. setSelectedPoint(p) yields (current tab, p, current
     * power point).
     */
    private val combinedState: Flow<BatterySelectedData> =
        combine(selectedTab, selectedPoint, selectedPowerPoint) { values: Array<Any?> ->
            BatterySelectedData(
                values[0] as BatteryCacheData.SelectedTab,
                values[1] as? BatteryChartData,
                values[2] as? ChartData,
            )
        }

    /**
     * Emits LOADING, then exactly one ERROR or SUCCESS marker; the chart series themselves arrive
     * through chartData and powerData, not through this LiveData.
     */
    override fun refreshChartData(deviceUuid: String, resultKey: String?, timestamp: Long?) =
        liveData(Dispatchers.IO) {
            emit(OneShot(Resource(Status.LOADING, null)))

            // Selections made on the previously loaded day would otherwise stay selected against
            // the new points.
            selectedPoint.value = null
            selectedPowerPoint.value = null

            // With a null timestamp the calendar keeps the current time, so today's data is
            // loaded.
            val calendar = Calendar.getInstance()
            if (timestamp != null) {
                calendar.timeInMillis = timestamp
            }
            NavigationHelper.setDayStart(calendar, null)

            // Also used below as the start of the 24-hour window that filters power samples.
            val startOfDay = calendar.timeInMillis

            // All four queries differ only in scope; they are started before any await so they run
            // concurrently rather than one after another.
            val percentDeffer = async {
                repository.getHistoricalData(
                    deviceUuid,
                    NDDeviceScope.STORED_ELECTRICITY_PERCENT,
                    startOfDay,
                    HistoricalPeriodType.DAY,
                    1,
                )
            }

            val electricityDeffer = async {
                repository.getHistoricalData(
                    deviceUuid,
                    NDDeviceScope.STORED_ELECTRICITY,
                    startOfDay,
                    HistoricalPeriodType.DAY,
                    1,
                )
            }

            val ampereHourDeffer = async {
                repository.getHistoricalData(
                    deviceUuid,
                    NDDeviceScope.STORED_ELECTRICITY_AMPERE_HOUR,
                    startOfDay,
                    HistoricalPeriodType.DAY,
                    1,
                )
            }

            val powerDeffer = async {
                repository.getHistoricalData(
                    deviceUuid,
                    NDDeviceScope.INSTANT_CHARGING_DISCHARGING_ELECTRICITY,
                    startOfDay,
                    HistoricalPeriodType.DAY,
                    1,
                )
            }

            // Awaited in this fixed order, so a failure in a later query is reported only once the
            // earlier responses have passed their checks.
            val percentResponse = percentDeffer.await()
            val electricityResponse = electricityDeffer.await()
            val ampereHourResponse = ampereHourDeffer.await()
            val powerResponse = powerDeffer.await()

            val dataPoints = ArrayList<BatteryChartData>()
            val points = ArrayList<ChartData>()

            // The first failed response ends the block through return@liveData, so chartData and
            // powerData keep the values from the last successful load.
            if (!percentResponse.isSuccessful) {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            null,
                            percentResponse.code,
                            Exception(percentResponse.ensureNDError().message)
                        )
                    )
                )
                Log.w("RenbeNoViewModel", "error: ${percentResponse.ensureNDError()}")
                return@liveData
            }

            // Percent readings become the primary series; a missing body or data list adds no
            // points.
            percentResponse.body?.data?.forEach {
                dataPoints.add(BatteryChartData(it.value.toDouble(), "%", null, null, it.time))
            }

            if (!electricityResponse.isSuccessful) {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            null,
                            electricityResponse.code,
                            Exception(electricityResponse.ensureNDError().message)
                        )
                    )
                )
                Log.w("RenbeNoViewModel", "error: ${electricityResponse.ensureNDError()}")
                return@liveData
            }

            // Falls back to energy as the primary series only when there is no percent data,
            // dividing by 1000, e.g. 2500 becomes 2.5 kWh.
            if (dataPoints.isEmpty()) {
                electricityResponse.body?.data?.forEach {
                    dataPoints.add(
                        BatteryChartData(
                            it.value.toDouble() / 1000,
                            "kWh",
                            null,
                            null,
                            it.time
                        )
                    )
                }
            } else {
                // Attach the amount to points whose timestamps lie within 30 of each other
                dataPoints.forEach { dataPoint ->
                    electricityResponse.body?.data?.forEach {
                        // Every reading is compared with every point; a gap of 25 between 1000 and
                        // 1025 matches. abs keeps the gap non-negative, and when several readings
                        // match, the last one wins.
                        val ms = abs(dataPoint.timestamp - it.time)
                        if (ms in 0L..30L) {
                            dataPoint.secondary = it.value.toDouble() / 1000
                            dataPoint.secondaryUnit = "kWh"
                        }
                    }
                }
            }

            if (!ampereHourResponse.isSuccessful) {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            null,
                            ampereHourResponse.code,
                            Exception(ampereHourResponse.ensureNDError().message)
                        )
                    )
                )
                Log.w("RenbeNoViewModel", "error: ${ampereHourResponse.ensureNDError()}")
                return@liveData
            }

            // Ampere-hours become primary only when both percent and energy produced no points.
            if (dataPoints.isEmpty()) {
                ampereHourResponse.body?.data?.forEach {
                    dataPoints.add(
                        BatteryChartData(
                            it.value.toDouble(),
                            "Ah",
                            null,
                            null,
                            it.time
                        )
                    )
                }
            } else {
                // Uses the same 0 to 30 window; a match here overwrites any kWh secondary set
                // above, because both share the same secondary fields.
                dataPoints.forEach { dataPoint ->
                    ampereHourResponse.body?.data?.forEach {
                        val ms = abs(dataPoint.timestamp - it.time)
                        if (ms in 0L..30L) {
                            dataPoint.secondary = it.value.toDouble()
                            dataPoint.secondaryUnit = "Ah"
                        }
                    }
                }
            }

            // A failed power query is reported here, after the battery points were built, and then
            // neither series is posted.
            if (powerResponse.isSuccessful) {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms; until excludes endOfDay itself, so a sample
                // at exactly the next start of day is dropped.
                val endOfDay = startOfDay + 24 * 60 * 60 * 1000
                powerResponse.body?.data?.filter {
                    it.time in startOfDay until endOfDay
                }?.forEach {
                    // A NumberFormatException from the value conversion skips only that sample;
                    // the rest of the series is kept.
                    try {
                        // Floors the time to the whole minute, e.g. 90,500 ms becomes 60,000 ms.
                        val time = it.time - (it.time % (60 * 1000))
                        points.add(
                            ChartData(
                                time,
                                it.value.toDouble()
                            )
                        )
                    } catch (exception: NumberFormatException) {
                        exception.printStackTrace()
                    }
                }

                // Battery timestamps are floored to the minute the same way, in new objects, so
                // both series line up per minute.
                val data = dataPoints.map { dataPoint ->
                    val time = dataPoint.timestamp - (dataPoint.timestamp % (60 * 1000))
                    BatteryChartData(
                        dataPoint.value,
                        dataPoint.primaryUnit,
                        dataPoint.secondary,
                        dataPoint.secondaryUnit,
                        time
                    )
                }

                // postValue is used because the block runs on Dispatchers.IO; both series are
                // posted before SUCCESS is emitted.
                chartData.postValue(data)
                powerData.postValue(points)

                emit(OneShot(Resource(Status.SUCCESS, null)))
            } else {
                emit(
                    OneShot(
                        Resource(
                            Status.ERROR,
                            null,
                            powerResponse.code,
                            Exception(powerResponse.ensureNDError().message)
                        )
                    )
                )
                Log.w("RenbeNoViewModel", "error: ${powerResponse.ensureNDError()}")
            }
        }

    /**
     * Each setter writes a state flow, so combinedState emits a new BatterySelectedData.
     */
    fun setSelectedTab(selected: BatteryCacheData.SelectedTab) {
        selectedTab.value = selected
    }

    fun setSelectedPowerPoint(value: ChartData) {
        selectedPowerPoint.value = value
    }

    fun setSelectedPoint(value: BatteryChartData) {
        selectedPoint.value = value
    }

    /**
     * The same flow instance is returned on every call.
     */
    fun getCombinedState(): Flow<BatterySelectedData> {
        return combinedState
    }

    /**
     * Cancelling the scope also cancels any history queries started through it that are still
     * running.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
