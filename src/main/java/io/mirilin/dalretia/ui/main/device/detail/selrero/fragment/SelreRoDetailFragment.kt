/*
 * Shows a device detail screen as a vertical list of pages fed by the view model's adapter, and
 * hooks up a date picker found among the list's rows. onViewCreated logs the view event and builds
 * the binding around the list. It then sets up the view model from the navigation args, which give
 * the tab, the model, the status mapper, the scopes and the chart title. After that it fills the
 * adapter and starts observing chart, selection and device data. Whenever a row carrying the
 * calendar view attaches, it is stored, given the date and click handlers, and seeded with the
 * view model's timestamp.
 */
package io.mirilin.dalretia.ui.main.device.detail.selrero.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListItemBinding
import app.selrero.ChartSeries
import app.click.ViewClickHandler
import io.mirilin.dalretia.ui.main.device.detail.selrero.view.EvStatusMapper
import app.click.ObserverAdapter as ObserverWrapper
import app.selrero.SelreRoDetailBaseFragment
import app.selrero.SelreRoDetailCallback
import app.selrero.SelreRoDetailFragmentArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.cache.data.SelreRoCacheData
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.selrero.viewmodel.SelreRoDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceScope

class SelreRoDetailFragment : SelreRoDetailBaseFragment(),
    RecyclerView.OnChildAttachStateChangeListener {

    private val navArgs: SelreRoDetailFragmentArgs by navArgs()

    private val viewModel: SelreRoDetailViewModel by viewModels()

    // Holds a reference to the [DeviceDetailDatePickerView] displayed in the detail view
    private var datePickerView: DeviceDetailDatePickerView? = null

    lateinit var binding: ListItemBinding

    override val layoutResId: Int? = R.layout.fragment_device_detail_ev_charger

    override val menuResId: Int? = null

    private lateinit var pageRecyclerView: RecyclerView

    /**
     * Vertical scrolling is allowed only when the base manager allows it and scrollEnabled is
     * true, so a new instance stays locked until the flag is set.
     */
    class LockableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        var scrollEnabled = false
        override fun canScrollVertically(): Boolean {
            return super.canScrollVertically() && scrollEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deviceUuid = navArgs.deviceUuid
        val monoView = navArgs.model
        BaseDetailFragment.sendViewItemEvent(
            deviceUuid,
            NDDeviceModel.EV_CHARGER,
            BaseDetailFragment.DetailStyle.Bar
        )

        val root = view as ConstraintLayout
        // A layout without the list fails here with the resource name in the message, not later on
        // a null view.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.selre_ro_detail_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.selre_ro_detail_recycler_view)
            )
        binding = ListItemBinding(root, recyclerView, 2)
        pageRecyclerView = recyclerView

        // The flag is turned on at once, so this list scrolls like a plain LinearLayoutManager.
        pageRecyclerView.layoutManager = LockableLinearLayoutManager(requireContext()).also {
            it.scrollEnabled = true
        }
        // When showRealTime is true the POWER tab opens; otherwise REMAIN does.
        viewModel.selectedTab = if (navArgs.showRealTime) SelreRoCacheData.SelectedTab.POWER else SelreRoCacheData.SelectedTab.REMAIN
        pageRecyclerView.adapter = viewModel.pageAdapter
        viewModel.deviceModel = monoView
        viewModel.statusMapper = EvStatusMapper(monoView)
        // Models that have no entry in the scope maps fall back to these default scopes.
        viewModel.operationScope = viewModel.operationScopes[monoView] ?: NDDeviceScope.OPERATION_MODE
        viewModel.powerScope =
            viewModel.powerScopes[monoView]
                ?: NDDeviceScope.INSTANT_CHARGING_DISCHARGING_ELECTRICITY
        // Only EV_MONO_CHARGER gets the charging power title, and it is applied only to the first
        // type-0 chart item that is a ChartSeries.
        val title = when (monoView) {
            NDDeviceModel.EV_MONO_CHARGER -> R.string.title_charging_power
            else -> R.string.title_btn_pu_ev_charger_electricity_detail
        }
        (viewModel.chartItems.find { it.type == 0 } as? ChartSeries)?.apply {
            titleResId = title
        }

        // This runs after the tab, model and scopes are set, so the item selection can rely on
        // them.
        val items = viewModel.selectedItems()
        viewModel.pageAdapter.rebindItems(items)

        viewModel.chartLiveData.observe(
            viewLifecycleOwner,
            ObserverWrapper(7, SelreRoDetailCallback(this, 0))
        )
        // The rows a refresh has filled (RefreshChartDataBlock posts them) go to the list.
        viewModel.selectionLiveData.observe(viewLifecycleOwner) { viewModel.pageAdapter.setItems(it) }

        // Every row that attaches is checked for the calendar view.
        pageRecyclerView.addOnChildAttachStateChangeListener(this)
        viewModel.getDeviceLiveData(deviceUuid).observe(viewLifecycleOwner, deviceObserver)
    }

    /**
     * Rows without the calendar view are skipped, and each attach of a picker row replaces the
     * stored reference.
     */
    override fun onChildViewAttachedToWindow(view: View) {
        view.findViewById<DeviceDetailDatePickerView>(R.id.nd_calendarView)?.let(this::setDatePickerView)
    }

    override fun onDateChanged(timestamp: Long) {
        // The date picked in the picker is passed on to the view model as its selected timestamp.
        viewModel.selectTimestamp(timestamp)
    }

    override fun getDatePickerView(): DeviceDetailDatePickerView? {
        return datePickerView
    }

    /**
     * A null argument only clears the stored reference and sets no handlers.
     */
    override fun setDatePickerView(pickerView: DeviceDetailDatePickerView?) {

        datePickerView = pickerView
        pickerView?.apply {
            onDateSelectedHandler =
                SelreRoDetailCallback(
                    this@SelreRoDetailFragment,
                    1
                )
            clickListener = ViewClickHandler(this@SelreRoDetailFragment, 13)
            // With no timestamp in the view model yet, the picker starts at the current time.
            currentTimestamp = viewModel.currentTimestamp ?: System.currentTimeMillis()
        }
    }

    /**
     * Detaching changes nothing, so datePickerView keeps its value until a later attach or call
     * replaces it.
     */
    override fun onChildViewDetachedFromWindow(view: View) {

    }
}
