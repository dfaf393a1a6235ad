package app.selrero

import app.chart.ChartData
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EnergyStatsSnapshot

/**
 * The chart row (type 0): its title, the tab it shows and the data of the selected day.
 */
class ChartSeries(
    var titleResId: Int,
    var selectedTab: SelreRoCacheData.SelectedTab
) : SelreRoDetailItem(0) {
    var statuses: List<EnergyStatsSnapshot> = emptyList()
    var power: List<ChartData> = emptyList()
}
