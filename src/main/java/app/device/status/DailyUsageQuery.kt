package app.device.status

import android.text.format.DateUtils
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import app.dalretia.variant.BaseRepository
import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets

/**
 * The window runs from startMillis up to startMillis plus exactly 86,400,000 ms, so days with a
 * clock shift are still treated as 24 hours.
 */
class DailyUsageQuery(arg: Int) : BaseRepository(arg) {

    /**
     * Fetches one day of normal-usage data for the specified device, starting at [startMillis].
     */
    suspend fun fetchDailyUsage(deviceUuid: String, startMillis: Long): NDDalretiaResponse<AggregatedDataSets> {
        // 86400000 ms = one day
        return fetchAggregatedData(this, deviceUuid, NDDeviceScope.NORMAL_USAGE, startMillis, startMillis + DateUtils.DAY_IN_MILLIS)
    }
}
