/*
 * Binds a fuel-cell accessory to a device card with two tabs, today and now, whose selection
 * changes the title and subtitle text. bindItem and bindDeviceInfo both go through
 * updateDashboard. updateDashboard binds the base card, installs fresh tab click listeners for the
 * current accessory and launches refreshDashboardInfo as a coroutine. bindDashboard only launches
 * that refresh. updateTabs marks the chosen tab and sets the text synchronously, then launches
 * switchContentView for the content.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.FuelCellCardCacheData.SelectedTab
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import kotlinx.coroutines.launch
import app.grid.ListItem

class FuelCellViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    private val todayTab =
        cardView.findViewById<AppCompatTextView>(R.id.tab_today).apply {
            // Both tab labels are sized within the card's label auto-size bounds, which are set
            // once at construction.
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(this,
                R.dimen.dalretia_card_text_label_auto_size_min_size,
                R.dimen.dalretia_card_text_label_auto_size_max_size,
            )
        }
    private val nowTab =
        cardView.findViewById<AppCompatTextView>(R.id.tab_now).apply {
            com.google.common.reflect.MergedHelpers.setAutoSizeRange(this,
                R.dimen.dalretia_card_text_label_auto_size_min_size,
                R.dimen.dalretia_card_text_label_auto_size_max_size,
            )
        }
    val todayValue: TextView = cardView.findViewById(R.id.today_value)
    private val titleText: TextView = cardView.findViewById(R.id.title)
    val summaryText =
        cardView.findViewById<AppCompatTextView>(R.id.summary_text).apply {
            // The summary text auto-sizes between the thin-label minimum and the normal-value
            // maximum in 1 px steps. The dimensions are read in pixels and truncated to Int.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                context.resources.getDimension(R.dimen.dalretia_card_text_thin_label_auto_size_min_size).toInt(),
                context.resources.getDimension(R.dimen.dalretia_card_text_normal_value_auto_size_max_size).toInt(),
                1,
                TypedValue.COMPLEX_UNIT_PX,
            )
        }
    private val subtitleText: TextView = cardView.findViewById(R.id.subtitle_text)

    val context by lazy { cardView.context }

    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? {
        return when (state) {
            // Connecting, Error and Offline show the same set of views, listed in a slightly
            // different order. Every other state returns null.
            DeviceCardView.State.Connecting, DeviceCardView.State.Error ->
                listOf(
                    R.id.iv_icon,
                    R.id.tv_temp,
                    R.id.tv_lb,
                    R.id.tv_name,
                    R.id.mode_selected,
                    R.id.today_unit,
                    R.id.title_unit,
                    R.id.summary_unit,
                    R.id.today_value,
                    R.id.title,
                    R.id.summary_text,
                    R.id.subtitle_text,
                    R.id.cation_text,
                    R.id.tab_today,
                    R.id.tab_now,
                    R.id.cation,
                    R.id.edit_btn,
                    R.id.delete_btn,
                )
            DeviceCardView.State.Offline ->
                listOf(
                    R.id.iv_icon,
                    R.id.tv_temp,
                    R.id.tv_lb,
                    R.id.tv_name,
                    R.id.mode_selected,
                    R.id.today_unit,
                    R.id.title_unit,
                    R.id.summary_unit,
                    R.id.today_value,
                    R.id.title,
                    R.id.summary_text,
                    R.id.subtitle_text,
                    R.id.cation,
                    R.id.cation_text,
                    R.id.tab_today,
                    R.id.tab_now,
                    R.id.edit_btn,
                    R.id.delete_btn,
                )
            else -> null
        }
    }

    override fun bindItem(item: ListItem?) {
        updateDashboard(item as AccessoryInfo?)
    }

    override fun bindDeviceInfo(info: DeviceInfo?) {
        updateDashboard((info as AccessoryInfo?))
    }

    /**
     * Unlike the other binders, this one leaves the base card binding and the tab listeners
     * untouched and only relaunches the refresh.
     */
    override fun bindDashboard(info: DeviceInfo) {
        val data = info as AccessoryInfo
        launch { refreshDashboardInfo(data) }
    }

    private fun updateDashboard(info: AccessoryInfo?) {
        super.bindDeviceInfo(info)

        // Listeners are rebuilt on every bind so they carry the current accessory, with 0 for the
        // today tab and 1 for the now tab. They are installed even when info is null.
        todayTab.setOnClickListener(FuelCellTabClickListener(this, info, 0))
        nowTab.setOnClickListener(FuelCellTabClickListener(this, info, 1))

        // No refresh is launched for a null accessory.
        if (info != null) {
            launch { refreshDashboardInfo(info) }
        }
    }

    fun updateTabs(tab: SelectedTab) {
        // The selected tab is the one left enabled, and the other is disabled.
        todayTab.isEnabled = tab == SelectedTab.TODAY
        nowTab.isEnabled = tab == SelectedTab.NOW

        // NOW pairs with the plain today heading and the now description, while TODAY pairs with
        // the kWh heading and the today description.
        if (tab == SelectedTab.NOW) {
            titleText.setText(R.string.information_today_h2)
            subtitleText.setText(R.string.information_now_description)
        } else {
            titleText.setText(R.string.information_today_h2_kwh)
            subtitleText.setText(R.string.information_today_description)
        }

        // The titles are set before this coroutine runs, and switchContentView then fills the
        // content for the chosen tab.
        launch { switchContentView(tab) }
    }
}
