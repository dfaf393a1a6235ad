/*
 * Declares two suspending queries for a device's past data within a scope. One returns aggregated
 * data between two timestamps, and the other returns history from a start time for a number of
 * periods.
 */
package io.mirilin.product.dalretia.services.device.historical

import io.mirilin.product.dalretia.NDDalretiaResponse
import io.mirilin.product.dalretia.services.device.model.v1.enums.HistoricalPeriodType
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.AggregatedDataSets
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

interface DeviceHistoricalDataService {
    /**
     * interval defaults to 30 and implementations inherit that default; this signature does not
     * fix its unit.
     */
    suspend fun getDeviceAggregatedData(
        deviceUUID: String,
        scope: NDDeviceScope,
        from: Long,
        to: Long,
        interval: Int = 30
    ): NDDalretiaResponse<AggregatedDataSets>

    suspend fun getDeviceHistoryData(
        deviceUUID: String,
        scope: NDDeviceScope,
        startTime: Long,
        periodType: HistoricalPeriodType,
        periodLength: Int
    ): NDDalretiaResponse<HistoricalDataSets>
}
