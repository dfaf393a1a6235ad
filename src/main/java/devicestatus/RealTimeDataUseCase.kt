/*
 * Turns one day's cached instant-power readings into a per-minute series for the chart, and clears
 * old readings. loadDailyPower maps each resource that DailyPowerResource emits, passing status
 * and errors through and bucketing the data with toMinutes. removeHistoryBefore runs a delete
 * query on the shared database.
 */
package devicestatus

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.util.performSuspending
import app.cache.db.PowerHistoryDeleteQuery
import app.chart.ChartData
import app.customtabs.Resource
import app.device.status.DeviceRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.usecase.DailyPowerResource
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import java.util.Calendar

/**
 * The instant power of one day (cached in power_history) as one value per minute from the day's
 * start, null where no reading falls.
 */
class RealTimeDataUseCase {

    private val repository = DeviceRepository()

    @Suppress("UNCHECKED_CAST")
    fun loadDailyPower(deviceUuid: String, timestamp: Long): LiveData<Resource<List<Float?>>> =
        DailyPowerResource(timestamp, repository, deviceUuid).getResult().map { resource ->
            val data = (resource.data as List<ChartData>?)?.let { toMinutes(timestamp, it) }
            // A null data list stays null rather than becoming 1440 empty minutes; status, error
            // code and exception pass through unchanged.
            Resource(resource.status, data, resource.errorCode, resource.exception)
        }

    /** Drops the cached instant power of the device stored before [timestamp]. */
    suspend fun removeHistoryBefore(deviceUuid: String, timestamp: Long) {
        performSuspending(
            DalretiaDatabase.getInstance(), false, true,
            PowerHistoryDeleteQuery(deviceUuid, NDDeviceScope.INSTANCE_ELECTRICITY.raw, timestamp)
        )
    }

    private fun toMinutes(timestamp: Long, data: List<ChartData>): List<Float?> {
        // Midnight is taken in the device's default time zone, so the minute slots follow local
        // time.
        val dayStart = Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // 1440 slots, one for each minute; a slot left null is a minute with no reading.
        val values = arrayOfNulls<Float>(24 * 60)
        for (item in data) {
            // Example: a reading at 01:30:45 is 5,445,000 ms after midnight, and 5,445,000 /
            // 60,000 = 90, so it fills slot 90. A later reading in the same minute overwrites it.
            // The division truncates toward zero, so a reading less than a minute before midnight
            // also lands in slot 0.
            val minute = ((item.time - dayStart) / 60_000L).toInt()
            // Readings from the next day, or from more than a minute before midnight, fall outside
            // 0..1439 and are dropped.
            if (minute in values.indices) {
                values[minute] = item.value.toFloat()
            }
        }
        return values.toList()
    }
}
