/*
 * Binds an accessory device card. Its tab, value and icon views are looked up once, at
 * construction. Each bind path casts its input to AccessoryInfo: item and device-info binds go
 * through bindAccessoryInfo, and dashboard binds refresh directly. A dashboard refresh is launched
 * as a coroutine whenever the input is non-null. Tab clicks are handled by T2MSMTabClickListener,
 * and switchTab toggles the tabs' enabled flags before swapping content. getVisibleIds lists the
 * views for the offline, connecting and error states.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.T2MSMCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import kotlinx.coroutines.launch

class T2MSMViewHolder(cardView: DeviceCardView) : DeviceViewHolder(cardView) {
    /**
     * The label tabs get the label text-size dimen pair, while valueView below gets the value pair
     * instead.
     */
    private val soldTabView: AppCompatTextView = cardView.findViewById<AppCompatTextView>(R.id.card_t2msm_sold_unactivated_tab).apply {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(this, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
    }

    private val usedTabView: AppCompatTextView = cardView.findViewById<AppCompatTextView>(R.id.card_t2msm_used_activated_tab).apply {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(this, R.dimen.card_label_text_size_small, R.dimen.card_label_text_size_large)
    }

    val valueView: AppCompatTextView = cardView.findViewById<AppCompatTextView>(R.id.card_t2msm_value).apply {
        com.google.common.reflect.MergedHelpers.setAutoSizeRange(this, R.dimen.card_value_text_size_small, R.dimen.card_value_text_size_large)
    }

    /**
     * This is nullable, so a layout without this id yields null rather than failing at lookup.
     */
    val iconView: ImageView? = cardView.findViewById(R.id.card_t2msm_icon)

    companion object {
        const val DEFAULT_VALUE: Int = 0

        // Returns newer minus older, formatted by formatNumberOrDash. For example, "12.5" and "10"
        // give the difference of 2.5. If either input is null or not numeric, it returns "--".
        fun computeDifference(
            newer: String?,
            older: String?,
        ): String {
            val oldValue = older?.toDoubleOrNull()
            val newValue = newer?.toDoubleOrNull()
            return if (newValue == null || oldValue == null) {
                "--"
            } else {
                // Negative differences pass through unchanged: for newer "3" and older "7.5",
                // formatNumberOrDash receives -4.5.
                com.google.common.reflect.MergedHelpers.formatNumberOrDash(newValue - oldValue, 1)!!
            }
        }
    }

    @Override
    override fun bindItem(item: ListItem?) {
        // The cast to AccessoryInfo? lets null through but throws ClassCastException for an item
        // of any other type.
        bindAccessoryInfo(item as AccessoryInfo?)
    }

    @Override
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? =
        when (state) {
            DeviceCardView.State.Offline -> {
                listOf(
                    R.id.card_metric_name,
                    R.id.card_metric_power,
                    R.id.card_power_container,
                    R.id.card_unit_container,
                    R.id.card_usage_container,
                    R.id.card_usage_name,
                    R.id.card_indoor_container,
                    R.id.card_t2msm_panel,
                    R.id.card_t2msm_icon,
                    R.id.card_t2msm_value_container,
                    R.id.card_t2msm_value,
                    R.id.card_t2msm_difference,
                    R.id.card_t2msm_difference_container,
                    R.id.card_t2msm_tab_container,
                    R.id.card_t2msm_sold_unactivated_tab,
                    R.id.card_t2msm_used_activated_tab,
                    R.id.card_t2msm_select_container,
                    R.id.card_t2msm_select_tab,
                )
            }

            DeviceCardView.State.Connecting, DeviceCardView.State.Error -> {
                listOf(
                    R.id.card_metric_name,
                    R.id.card_metric_power,
                    R.id.card_power_container,
                    R.id.card_unit_container,
                    R.id.card_usage_container,
                    R.id.card_usage_name,
                    R.id.card_indoor_container,
                    R.id.card_t2msm_panel,
                    R.id.card_t2msm_icon,
                    R.id.card_t2msm_value_container,
                    R.id.card_t2msm_value,
                    R.id.card_t2msm_difference,
                    R.id.card_t2msm_tab_container,
                    R.id.card_t2msm_sold_unactivated_tab,
                    R.id.card_t2msm_used_activated_tab,
                    R.id.card_t2msm_difference_container,
                    R.id.card_t2msm_select_container,
                    R.id.card_t2msm_select_tab,
                )
            }

            else -> {
                null
            }
        }

    @Override
    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        // This routes through bindAccessoryInfo, which calls super.bindDeviceInfo itself, so the
        // base binding still runs.
        bindAccessoryInfo(deviceInfo as AccessoryInfo?)
    }

    @Override
    override fun bindDashboard(data: DeviceInfo) {
        // This is a non-null cast, so a DeviceInfo that is not an AccessoryInfo throws here. The
        // refresh is launched directly, without resetting the tab listeners.
        val deviceInfo = data as AccessoryInfo
        launch {
            refreshDashboardInfo(deviceInfo)
        }
    }

    /**
     * Base binding runs first. A new pair of tab listeners is set on every bind, each capturing
     * the current accessoryInfo, with 0 (selecting used) on soldTabView and 1 (sold) on usedTabView.
     */
    fun bindAccessoryInfo(accessoryInfo: AccessoryInfo?) {
        super.bindDeviceInfo(accessoryInfo)

        // Listeners are replaced even when accessoryInfo is null, so a recycled holder never keeps
        // a click handler bound to a previous item.
        soldTabView.setOnClickListener(
            T2MSMTabClickListener(
                this,
                accessoryInfo,
                0,
            ),
        )

        usedTabView.setOnClickListener(
            T2MSMTabClickListener(
                this,
                accessoryInfo,
                1,
            ),
        )

        // Only a non-null accessory triggers a refresh; a null bind launches no coroutine.
        if (accessoryInfo != null) {
            launch {
                refreshDashboardInfo(accessoryInfo)
            }
        }
    }

    fun switchTab(tab: T2MSMCardCacheData.SelectedTab) {
        // Exactly one tab matches the selected value and gets isEnabled true. For example, SOLD
        // enables soldTabView and disables usedTabView.
        soldTabView.isEnabled = tab == T2MSMCardCacheData.SelectedTab.SOLD
        usedTabView.isEnabled = tab == T2MSMCardCacheData.SelectedTab.USED
        // The enabled flags change at once, while the content swap runs later in a coroutine
        // launched in the holder's scope.
        launch {
            switchContentView(tab)
        }
    }
}
