/*
 * Shows an irradiance sensor card whose content switches between an irradiance tab and a
 * temperature tab. Each bind casts the item to AccessoryInfo, runs the base DeviceViewHolder
 * binding, attaches IrradianceTabClickListener objects to both tabs and then calls
 * refreshDashboardInfo. refreshDashboardInfo reads the last selected tab from the cached post info
 * for the device's uuid in a coroutine and switches the content to it. updateTabs marks the chosen
 * tab, then sets the icon and switches the content inside a coroutine. getVisibleIds gives view id
 * lists for Offline and for Connecting or Error.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.google.common.reflect.MergedHelpers
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.IrradianceCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State
import kotlinx.coroutines.launch

class IrradianceViewHolder(
    cardView: DeviceCardView,
) : DeviceViewHolder(cardView) {

    /**
     * Each lookup uses !!, so a layout without the view fails when the holder is built. The view's
     * auto-size range is set at that moment from a max and min dimen pair: the tab pair for the
     * tabs, the value pair for the summary.
     */
    private val irradianceTab = cardView.findViewById<AppCompatTextView>(R.id.tab_irradiance)!!.also { MergedHelpers.setAutoSizeRange(it, R.dimen.card_tab_text_max, R.dimen.card_tab_text_min) }
    private val temperatureTab = cardView.findViewById<AppCompatTextView>(R.id.tab_temperature)!!.also { MergedHelpers.setAutoSizeRange(it, R.dimen.card_tab_text_max, R.dimen.card_tab_text_min) }
    val summaryText = cardView.findViewById<AppCompatTextView>(R.id.text_summary)!!.also { MergedHelpers.setAutoSizeRange(it, R.dimen.card_value_text_max, R.dimen.card_value_text_min) }
    val iconView = cardView.findViewById<ImageView>(R.id.sensor_icon)
    val titleText = cardView.findViewById<TextView>(R.id.text_title)

    override fun bind(data: ListItem?) {
        val deviceInfo = data as AccessoryInfo?
        super.bindDeviceInfo(deviceInfo)
        // The listeners are rebuilt on every bind so each carries the current deviceInfo, which
        // may be null. Index 0 (tab_irradiance) selects temperature, 1 (tab_temperature) irradiance.
        irradianceTab.setOnClickListener(IrradianceTabClickListener(this, deviceInfo, 0))
        temperatureTab.setOnClickListener(IrradianceTabClickListener(this, deviceInfo, 1))

        // A null item still gets listeners, which carry null, but no content refresh.
        if (deviceInfo !== null)
            refreshDashboardInfo(deviceInfo)
    }

    /**
     * Mirrors bind for callers holding a DeviceInfo, and replaces the listeners here too.
     */
    override fun bindDeviceInfo(info: DeviceInfo?) {
        val deviceInfo = info as AccessoryInfo?
        super.bindDeviceInfo(deviceInfo)
        irradianceTab.setOnClickListener(IrradianceTabClickListener(this, deviceInfo, 0))
        temperatureTab.setOnClickListener(IrradianceTabClickListener(this, deviceInfo, 1))

        if (deviceInfo !== null)
            refreshDashboardInfo(deviceInfo)
    }

    /**
     * Refreshes the content only; the tab listeners stay from the last bind.
     */
    override fun bindDashboard(info: DeviceInfo) {
        refreshDashboardInfo(info as AccessoryInfo)
    }

    private fun refreshDashboardInfo(data: AccessoryInfo) {
        // The database read runs inside launch. With no cached record or no IrradianceCacheData,
        // the content falls back to IRRADIANCE. Only switchContentView runs here, so a refresh
        // changes neither the tabs' isEnabled flags nor the icon.
        launch {
            val irradianceData = CachedDatabase.requireDatabase().getPostInfoDao().findByUuid(data.uuid)?.getCacheData<IrradianceCacheData>()
            switchContentView(
                irradianceData?.selectedTab ?: IrradianceCacheData.SelectedTab.IRRADIANCE
            )
        }
    }

    /**
     * The selected tab is marked through isEnabled: the field named after it is enabled, which is
     * the tab that reads the other one (the one a finger switches to). The tab's content is then
     * stored and shown.
     */
    fun updateTabs(tab: IrradianceCacheData.SelectedTab) {
        // Set at once, before the coroutine starts: for IRRADIANCE, irradianceTab becomes enabled
        // and temperatureTab disabled, and TEMPERATURE does the reverse.
        irradianceTab.isEnabled = tab == IrradianceCacheData.SelectedTab.IRRADIANCE
        temperatureTab.isEnabled = tab == IrradianceCacheData.SelectedTab.TEMPERATURE

        launch {
            // The icon follows the tab: the sun picture for IRRADIANCE, the temperature picture
            // for TEMPERATURE. Both values are covered, so the when needs no else.
            iconView.setImageResource(
                when (tab) {
                    IrradianceCacheData.SelectedTab.IRRADIANCE -> R.drawable.irradiance_sensor_card_sun
                    IrradianceCacheData.SelectedTab.TEMPERATURE -> R.drawable.irradiance_sensor_card_temperature
                }
            )
            switchContentView(tab)
        }
    }

    override fun getVisibleIds(state: State): List<Int>? {
        return when (state) {
            // Setting is grouped with Normal here, so a card in setting gets the same null answer
            // as a normal one.
            State.Normal,
            State.Setting ->
                null

            // Offline and Connecting or Error hold the same eighteen ids; only the position of
            // wireless_icon differs.
            State.Offline ->
                listOf(
                    R.id.info_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.header_container,
                    R.id.card_tabs,
                    R.id.icon_container,
                    R.id.summary_container,
                    R.id.title_container,
                    R.id.sensor_icon,
                    R.id.sensor_icon_background,
                    R.id.text_summary,
                    R.id.text_title,
                    R.id.wireless_icon,
                    R.id.tab_divider,
                    R.id.tab_irradiance,
                    R.id.tab_temperature,
                    R.id.text_progress,
                    R.id.progress,
                )

            State.Connecting,
            State.Error ->
                listOf(
                    R.id.info_container,
                    R.id.connecting_container,
                    R.id.setting_container,
                    R.id.header_container,
                    R.id.card_tabs,
                    R.id.icon_container,
                    R.id.summary_container,
                    R.id.title_container,
                    R.id.sensor_icon,
                    R.id.sensor_icon_background,
                    R.id.text_summary,
                    R.id.text_title,
                    R.id.tab_divider,
                    R.id.tab_irradiance,
                    R.id.tab_temperature,
                    R.id.wireless_icon,
                    R.id.text_progress,
                    R.id.progress,
                )
            else -> null
        }
    }

    companion object {
        /**
         * Index 0 is the index bind gives to tab_irradiance's listener.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
