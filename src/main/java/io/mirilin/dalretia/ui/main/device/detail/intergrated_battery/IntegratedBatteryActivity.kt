/*
 * Shows a device's battery and smart-meter charts in a tab-driven pager next to a date picker, set
 * up from intent extras. newIntent builds those extras, and onCreate reads them before wiring the
 * toolbar, picker, pager adapter and tabs. It then picks the starting chart and date. The selected
 * date lives in SharedDateViewModel: updateDate writes it to both the LiveData and the StateFlow
 * and syncs the picker. onDestroy detaches the pager adapter.
 */
package io.mirilin.dalretia.ui.main.device.detail.intergrated_battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.battery.ui.BaseIntegratedBatteryActivity
import app.battery.ui.BatteryPageChangeListener
import app.battery.ui.BatteryPagerAdapter
import app.battery.ui.IntegratedBatteryClickListener
import app.battery.ui.IntegratedBatteryTimeCallback
import app.wrap.MultiListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.viewmodel.SharedDateViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView

class IntegratedBatteryActivity : BaseIntegratedBatteryActivity() {


    companion object {
        /**
         * Equals BATTERY's ordinal, so an intent without a chart index opens the first page.
         */
        const val DEFAULT_INDEX = 0

        /**
         * The order of these constants matters because newIntent sends the ordinal as the page
         * index, so BATTERY is page 0 and SMART_METER is page 1.
         */
        enum class Type {
            BATTERY,
            SMART_METER,
        }

        /** The extras onCreate reads; the chart index is the position of the chart type. */
        fun newIntent(context: Context, deviceUuid: String, batteryChart: Type, isChartReversed: Boolean): Intent =
            Intent(context, IntegratedBatteryActivity::class.java)
                .putExtra("device_uuid", deviceUuid)
                .putExtra("chart_index", batteryChart.ordinal)
                .putExtra("is_chart_reversed", isChartReversed)
    }

    /**
     * Scoped to the activity, so it outlives configuration changes and keeps the selected date
     * when the activity is recreated.
     */
    val viewModel: SharedDateViewModel by viewModels()
    lateinit var deviceUuid: String
    lateinit var datePickerView: DeviceDetailDatePickerView
    lateinit var deviceTabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    var chartIndex: Int = 0
    var isChartReversed: Boolean = false
    /**
     * Zero means no end time was supplied; newIntent never puts this extra, so its intents start
     * at the current time.
     */
    var endTime: Long = 0L


    override fun getLayoutId() = R.layout.activity_integrated_battery


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.setNavigationOnClickListener(
                IntegratedBatteryClickListener(this, 0)
            )
        }

        // A missing uuid becomes empty, which the check below treats as a reason to finish.
        deviceUuid = intent.getStringExtra("device_uuid").orEmpty()
        chartIndex = intent.getIntExtra("chart_index", DEFAULT_INDEX)
        isChartReversed = intent.getBooleanExtra("is_chart_reversed", false)
        endTime = intent.getLongExtra("end_time", 0L)

        if (deviceUuid.isEmpty()) {
            finish()
        }

        datePickerView = findViewById(R.id.device_detail_date_picker_view)
        deviceTabLayout = findViewById(R.id.device_tab_layout)
        viewPager = findViewById(R.id.vp_tab_view)

        datePickerView.minDateInDays = 14
        datePickerView.onDateSelectedHandler = IntegratedBatteryTimeCallback(this, 0)
        datePickerView.clickListener = IntegratedBatteryClickListener(this, 1)

        val adapter = BatteryPagerAdapter(this, deviceUuid, isChartReversed, endTime)
        viewPager.adapter = adapter
        // Swiping is off, so pages change only through the tabs or setCurrentItem.
        viewPager.isUserInputEnabled = false

        // The mediator must be attached after the adapter is set, because TabLayoutMediator throws
        // if the pager has no adapter at attach time.
        val tabLayoutMediator = TabLayoutMediator(deviceTabLayout, viewPager, MultiListener(this, 7))
        tabLayoutMediator.attach()

        viewPager.registerOnPageChangeCallback(BatteryPageChangeListener(this))
        viewPager.setCurrentItem(chartIndex)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // For example, an endTime of 0 falls back to now, while a positive end_time extra becomes
        // both the picker date and the published date.
        val time = if (endTime > 0) endTime else System.currentTimeMillis()
        datePickerView.currentTimestamp = time

        updateDate(time)

    }


    override fun onDestroy() {
        super.onDestroy()
        // The check avoids an UninitializedPropertyAccessException when the activity is destroyed
        // before onCreate assigned the pager.
        if (this::viewPager.isInitialized) {
            viewPager.adapter = null
        }
    }


    fun updateDate(time: Long) {
        val selectedDate = viewModel.selectedDate
        // Only publish the date when it differs from the current one
        if (selectedDate.value != time) {
            // The LiveData starts empty, so the first call always publishes; the StateFlow gets
            // the same value so observers of either source agree.
            selectedDate.value = time
            viewModel.selectedDateFlow.value = time
        }
        // The picker is synced even when the date is unchanged.
        datePickerView.currentTimestamp = time
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up in the toolbar acts like back instead of going to a parent screen.
        onBackPressed()
        return true
    }
}
