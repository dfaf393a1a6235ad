/*
 * Loads one day of electricity history for a device as chart points, using a cached copy in the
 * database and fetching from the server when needed. The constructor truncates the given time to
 * the start of its day, and that value keys both the network request and the stored row.
 * loadFromDb parses the stored JSON into ChartData and sets the shouldFetch flag from the row's
 * completion mark. saveCallResult writes a fetched result back as JSON and marks it complete only
 * when that day is not today.
 */
package io.mirilin.dalretia.usecase

import android.text.format.DateUtils
import androidx.lifecycle.liveData
import app.chart.ChartData
import app.device.status.DeviceRepository
import io.mirilin.dalretia.data.NetworkBoundResource
import io.mirilin.dalretia.network.retrofit.ensureNDError
import io.mirilin.dalretia.storage.db.data.PowerHistory
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets
import app.dalretia.variant.BaseRepository
import app.cache.db.insertPowerHistory
import app.cache.db.readPowerHistory
import app.ui.nav.NavigationHelper
import java.util.Calendar

class DailyPowerResource(
    currentTime: Long,
    private val database: DeviceRepository,
    private val deviceId: String
) : NetworkBoundResource<Any, HistoricalDataSets>() {

    /**
     * Starts true, so a fetch is requested unless loadFromDb reads a stored row marked complete; a
     * failed read leaves it unchanged.
     */
    private var shouldFetch = true

    private val dayStartMillis: Long

    init {
        // Truncate current time to the start of the day
        val calendar = Calendar.getInstance()
        NavigationHelper.truncateToDay(calendar, currentTime)
        dayStartMillis = calendar.timeInMillis
    }

    /**
     * Requests a single DAY period starting at dayStartMillis and wraps either the body or the
     * error in one response type.
     */
    override fun createCall() = liveData<NDDalretiaResponse<HistoricalDataSets>> {
        val response = BaseRepository.fetchHistoryData(
            deviceId,
            NDDeviceScope.INSTANCE_ELECTRICITY,
            dayStartMillis,
            HistoricalPeriodType.DAY,
            1
        )
        if (response.isSuccessful) {
            emit(NDDalretiaResponse(response.body!!))
        } else {
            emit(NDDalretiaResponse(response.ensureNDError()))
        }
    }

    override fun loadFromDb() = liveData<Any> {

        val list = try {
            val storedHistory = database.dao.readPowerHistory(deviceId, dayStartMillis)

            val historicalDataSet = DalretiaMoshiProvider.moshi
                .adapter(HistoricalDataSets::class.java)
                .fromJson(storedHistory.data)
            // A null parse result or null data list falls back to an empty list below.
            val definedList = historicalDataSet?.data?.map {
                val time = it.time
                // Rounds each timestamp down to a whole second, e.g. 1700 becomes 1000.
                ChartData(time - time % 1000L, it.value.toDouble())
            }

            // Indicate the fetch status
            shouldFetch = !storedHistory.isCompleted

            definedList ?: mutableListOf()
        } catch (_: Exception) {
            mutableListOf()
        }
        emit(list)
    }

    override fun shouldFetch(data: Any?): Boolean {
        val list = data as ArrayList<ChartData>
        return shouldFetch
    }

    override suspend fun saveCallResult(response: HistoricalDataSets) {
        val dataAsJsonString = DalretiaMoshiProvider.moshi
            .adapter(HistoricalDataSets::class.java)
            .toJson(response)

        val insertPowerHistoryAsJsonStringModel = PowerHistory(
            uuid = response.deviceUuid,
            hostUuid = response.gatewayUuid,
            scope = NDDeviceScope.INSTANCE_ELECTRICITY.raw,
            timestamp = dayStartMillis,
            data = dataAsJsonString,
            isCompleted = !DateUtils.isToday(dayStartMillis)
        )
        database.dao.insertPowerHistory(insertPowerHistoryAsJsonStringModel)
    }
}
