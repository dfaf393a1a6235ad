package app.selrero

import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EvStatusMapper
import io.mirilin.product.dalretia.services.device.model.v1.hitsorical.HistoricalDataSets

/**
 * The status row (type 2): the day's status readings, shown through the model's status mapper.
 */
class ChartEnergyRow(
    val statusMapper: EvStatusMapper,
    val dayStart: Long,
    val items: List<HistoricalDataSets.HistoricalData>
) : SelreRoDetailItem(2)
