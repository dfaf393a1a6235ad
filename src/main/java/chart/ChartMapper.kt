package chart

import app.chart.ChartData
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

/**
 * Maps one day of readings to chart points.
 */
interface ChartMapper {
    fun map(startTime: Long, data: List<HistoricalDataSets.HistoricalData>?): List<ChartData>
}
