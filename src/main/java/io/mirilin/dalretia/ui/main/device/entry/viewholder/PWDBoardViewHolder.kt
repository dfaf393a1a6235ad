/*
 * Binds a card for a PWD board accessory with two tabs, a summary text and a trend image. Both
 * bind entry points go through bindContent, which binds the base card, sets both tab listeners and
 * launches refreshDashboardInfo. bindDashboard launches only that refresh. switchContentView
 * enables only the selected tab's view and then launches switchTabContent. The companion formats
 * the used-minus-sold power difference.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.grid.ListItem
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.PWDBoardCardCacheData
import io.mirilin.dalretia.storage.db.data.AccessoryInfo
import io.mirilin.dalretia.storage.db.data.DeviceInfo
import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView
import kotlinx.coroutines.launch
import lists.IntListUtils
import parsing.NumberParser

internal class PWDBoardViewHolder(view: DeviceCardView) : DeviceViewHolder(view) {
    /**
     * Both tabs and the summary text go through the same MergedHelpers call once, at construction.
     * The summary passes the body dimensions instead of the tab ones.
     */
    private val soldTab: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_sold_tab)
        .also { com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.eg_tab_text_large, R.dimen.eg_tab_text_small) }
    private val usedTab: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_used_tab)
        .also { com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.eg_tab_text_large, R.dimen.eg_tab_text_small) }
    val summaryText: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.tv_tip)
        .also { com.google.common.reflect.MergedHelpers.setAutoSizeRange(it, R.dimen.eg_body_large, R.dimen.eg_body_middle) }
    val trendImage: ImageView = view.findViewById(R.id.iv_tip_trend)

    /**
     * Offline and Connecting/Error list the same eighteen ids in different orders. Every other
     * state, including Setting and Normal, returns null.
     */
    override fun getVisibleIds(state: DeviceCardView.State): List<Int>? = when (state) {
        DeviceCardView.State.Offline -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.pwd_board_header,
                R.id.pwd_board_left_header,
                R.id.pwd_board_right_header,
                R.id.pwd_board_summary,
                R.id.iv_tip_trend,
                R.id.tv_tip_trend,
                R.id.tv_tip,
                R.id.tv_details,
                R.id.top_divider,
                R.id.tab_layout,
                R.id.tv_sold_tab,
                R.id.tv_used_tab,
                R.id.bottom_divider,
                R.id.bottom_space,
            )
        }

        DeviceCardView.State.Connecting,
        DeviceCardView.State.Error,
        -> {
            IntListUtils.of(
                R.id.top_space,
                R.id.iv_icon,
                R.id.tv_location,
                R.id.tv_device_name,
                R.id.pwd_board_header,
                R.id.pwd_board_left_header,
                R.id.pwd_board_right_header,
                R.id.pwd_board_summary,
                R.id.iv_tip_trend,
                R.id.tv_tip_trend,
                R.id.tv_tip,
                R.id.tv_details,
                R.id.tab_layout,
                R.id.tv_sold_tab,
                R.id.tv_used_tab,
                R.id.top_divider,
                R.id.bottom_divider,
                R.id.bottom_space,
            )
        }

        else -> null
    }

    /**
     * Both entry points pass a possibly null AccessoryInfo to bindContent. A non-null item of
     * another type makes the cast throw.
     */
    override fun bindItem(item: ListItem?) {
        val data = item as AccessoryInfo?
        bindContent(data)
    }

    override fun bindDeviceInfo(deviceInfo: DeviceInfo?) {
        val data = deviceInfo as AccessoryInfo?
        bindContent(data)
    }

    /**
     * The cast here is non-null. The refresh runs in a coroutine without rebinding the base card
     * or the listeners.
     */
    override fun bindDashboard(deviceInfo: DeviceInfo) {
        val data = deviceInfo as AccessoryInfo
        launch {
            this@PWDBoardViewHolder.refreshDashboardInfo(data)
        }
    }

    private fun bindContent(data: AccessoryInfo?) {
        super.bindDeviceInfo(data)

        // Index 0 (soldTab, which reads "used") selects USED and index 1 SOLD. The listeners are set even when data is null.
        soldTab.setOnClickListener(PwdBoardTabClickListener(this, data, 0))
        usedTab.setOnClickListener(PwdBoardTabClickListener(this, data, 1))

        // The refresh runs only for non-null data, and only after the listeners are in place.
        if (data != null) {
            launch {
                this@PWDBoardViewHolder.refreshDashboardInfo(data)
            }
        }
    }

    /**
     * Example: SOLD enables soldTab and disables usedTab, and USED does the reverse. The flags are
     * set before the content switch is launched, so the tabs change even before the coroutine
     * runs.
     */
    fun switchContentView(tab: PWDBoardCardCacheData.SelectedTab) {
        soldTab.isEnabled = tab == PWDBoardCardCacheData.SelectedTab.SOLD
        usedTab.isEnabled = tab == PWDBoardCardCacheData.SelectedTab.USED
        launch {
            this@PWDBoardViewHolder.switchTabContent(tab)
        }
    }

    companion object {
        /**
         * Parses both strings and formats used minus sold with one decimal. If either string is
         * null or parses to null, the result is "--". Example: used "12.5" and sold "4.0" give
         * 8.5, and used "3" with sold "5" gives -2.0.
         */
        fun formatDifference(
            holder: PWDBoardViewHolder,
            usedPower: String?,
            soldPower: String?
        ): String {
            val sold = soldPower?.let { NumberParser.parseDouble(it) }
            val used = usedPower?.let { NumberParser.parseDouble(it) }
            return if (sold != null && used != null) {
                val diff = used - sold
                com.google.common.reflect.MergedHelpers.formatNumberOrDash(diff, 1)!!
            } else {
                "--"
            }
        }
    }
}
