/*
 * Shows a device detail screen with an instant-power line chart, zoom buttons, highest and lowest
 * readings, and usage and cost figures for one device chosen through navigation arguments.
 * onCreate seeds the activity-scoped RealTimeViewModel from those arguments. onCreateView inflates
 * the layout and fills the lateinit view fields, and onViewCreated then reads those fields to set
 * labels and to wire click listeners, flow collectors and LiveData observers. Because the view
 * model belongs to the activity, its state outlives this fragment's views. onDateChanged swaps in
 * a new usage LiveData for each selected date.
 */
package io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.InstantPowerChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.viewmodel.RealTimeViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import app.devicesetup.actions.FunctionObserver
import app.smartmeter.ui.HiltRealTimeDetailFragment
import app.smartmeter.ui.RealTimeClickListener
import app.smartmeter.ui.RealTimeFragmentArgs
import app.smartmeter.ui.RealTimeFragmentObserver
import app.smartmeter.ui.ScaleCollector

class RealTimeFragment : HiltRealTimeDetailFragment() {

    val navArgs by navArgs<RealTimeFragmentArgs>()
    /**
     * activityViewModels scopes the instance to the host activity, so the values posted in
     * onCreate survive view recreation and are shared with any other fragment of that activity
     * that asks for the same type.
     */
    val viewModel by activityViewModels<RealTimeViewModel>()

    val callback: Function1<Boolean, Unit> = RealTimeFragmentObserver(this, 0x0)::invoke

    override val layoutResId: Int? = R.layout.fragment_realtime_detail

    val toolbarTitleId: Int? = null

    val minDateInDays: Int? = 14

    /**
     * Every date picker passed in gets this fragment's date-selection handler and click listener.
     * A null value is only forwarded to the base, and nothing is attached.
     */
    override fun setDatePickerView(value: DeviceDetailDatePickerView?) {
            super.setDatePickerView(value)
            if (value != null) {
                value.onDateSelectedHandler = RealTimeFragmentObserver(this, 0x6)
                value.clickListener = RealTimeClickListener(this, 0x0)
            }
        }

    /**
     * The lateinit view fields are assigned only in onCreateView. Reading any of them before that,
     * for example from onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var lineChartWrapper: InstantPowerChartWrapper

    lateinit var buttonZoomIn: ImageView
    lateinit var buttonZoomOut: ImageView

    lateinit var usageValueTextView: TextView
    lateinit var unitTitleTextView: TextView
    lateinit var costValueTextView: TextView

    lateinit var powerValueTextView: TextView
    lateinit var averagePowerTextView: TextView

    // The line chart's selection shows its value and time in these two otherwise unwritten views
    val chartSelectedValueTextView: TextView get() = powerValueTextView
    val chartSelectedTimeTextView: TextView get() = averagePowerTextView

    lateinit var maxValueTextView: TextView
    lateinit var minValueTextView: TextView
    lateinit var lowestTitleTextView: TextView
    lateinit var highestTitleTextView: TextView
    lateinit var title: TextView

    lateinit var summaryContainerView: View
    lateinit var headerDividerView: View
    lateinit var summaryIconImageView: ImageView
    lateinit var summaryTextView: TextView

    lateinit var seeMoreTextView: TextView

    /**
     * A 24-hour pattern with seconds, so a reading at 2:05:09 PM formats as 14:05:09. It uses the
     * default locale and time zone.
     */
    val timeFormat = SimpleDateFormat("HH:mm:ss")

    var isHighestFirst: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the isChartReversed nav argument is set, the "highest" and "lowest" title views
        // swap labels in onViewCreated, and onDateChanged passes this flag to the view model.
        isHighestFirst = navArgs.isChartReversed
        viewModel.fetchNotificationRule(navArgs.deviceUuid)
        // The starting time is the navigation end time when it is positive, and the current time
        // otherwise. For example, an endTime of 0 posts System.currentTimeMillis(). postValue
        // hands the value to the main thread later, so observers do not see it at once.
        viewModel.usageSource.postValue(if (navArgs.endTime > 0L) navArgs.endTime else System.currentTimeMillis())
        viewModel.removeOldHistory(navArgs.deviceUuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated without a parent, so the root gets no layout params from a
        // container here. The fragment manager attaches the returned view later.
        val rootView = inflater.inflate(R.layout.fragment_realtime_detail, null, false)

        // Every child the layout requires must be present, otherwise the missing id is reported
        fun missingView(id: Int): Nothing {
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The two barriers, the date picker header and the chart container are only checked for
        // presence. No reference to them is kept.
        ViewBindings.findChildViewById<Barrier>(rootView, R.id.barrierTop) ?: missingView(R.id.barrierTop)
        ViewBindings.findChildViewById<Barrier>(rootView, R.id.barrierBottom) ?: missingView(R.id.barrierBottom)
        val dividerView = ViewBindings.findChildViewById<View>(rootView, R.id.headerDivider)
            ?: missingView(R.id.headerDivider)
        val zoomInView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.buttonZoomIn)
            ?: missingView(R.id.buttonZoomIn)
        val zoomOutView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.buttonZoomOut)
            ?: missingView(R.id.buttonZoomOut)
        val powerValueView = ViewBindings.findChildViewById<TextView>(rootView, R.id.powerValueTextView)
            ?: missingView(R.id.powerValueTextView)
        val maxValueView = ViewBindings.findChildViewById<TextView>(rootView, R.id.maxValueTextView)
            ?: missingView(R.id.maxValueTextView)
        val averagePowerView = ViewBindings.findChildViewById<TextView>(rootView, R.id.averagePowerTextView)
            ?: missingView(R.id.averagePowerTextView)
        val minValueView = ViewBindings.findChildViewById<TextView>(rootView, R.id.minValueTextView)
            ?: missingView(R.id.minValueTextView)
        val unitTitleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.unitTitleTextView)
            ?: missingView(R.id.unitTitleTextView)
        val usageValueView = ViewBindings.findChildViewById<TextView>(rootView, R.id.usageValueTextView)
            ?: missingView(R.id.usageValueTextView)
        val costValueView = ViewBindings.findChildViewById<TextView>(rootView, R.id.costValueTextView)
            ?: missingView(R.id.costValueTextView)
        ViewBindings.findChildViewById<DeviceDetailDatePickerView>(rootView, R.id.deviceDetailDatePickerHeader)
            ?: missingView(R.id.deviceDetailDatePickerHeader)
        val highestTitleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.highestTitleTextView)
            ?: missingView(R.id.highestTitleTextView)
        // The layout's root must be an InterceptableScrollView, or this cast throws
        // ClassCastException.
        val scrollRoot = rootView as InterceptableScrollView
        val chartWrapper = ViewBindings.findChildViewById<InstantPowerChartWrapper>(rootView, R.id.lineChart)
            ?: missingView(R.id.lineChart)
        val lowestTitleView = ViewBindings.findChildViewById<TextView>(rootView, R.id.lowestTitleTextView)
            ?: missingView(R.id.lowestTitleTextView)
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.chartContainer)
            ?: missingView(R.id.chartContainer)
        val seeMoreView = ViewBindings.findChildViewById<TextView>(rootView, R.id.seeMoreTextView)
            ?: missingView(R.id.seeMoreTextView)

        // The title and the three summary views use plain findViewById and are not covered by the
        // missingView checks above.
        title = scrollRoot.findViewById(R.id.title)
        buttonZoomIn = zoomInView
        buttonZoomOut = zoomOutView
        seeMoreTextView = seeMoreView
        lineChartWrapper = chartWrapper
        usageValueTextView = usageValueView
        unitTitleTextView = unitTitleView
        costValueTextView = costValueView
        powerValueTextView = powerValueView
        averagePowerTextView = averagePowerView
        highestTitleTextView = highestTitleView
        lowestTitleTextView = lowestTitleView
        maxValueTextView = maxValueView
        minValueTextView = minValueView
        headerDividerView = dividerView
        summaryContainerView = scrollRoot.findViewById(R.id.summaryContainer)
        summaryIconImageView = scrollRoot.findViewById(R.id.summaryIcon)
        summaryTextView = scrollRoot.findViewById(R.id.summaryText)
        // This is the same object as rootView. The view returned by super.onCreateView is
        // discarded.
        return scrollRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.setText(R.string.title_daily_report)

        // When isHighestFirst is true, the two title views trade labels, but the max and min value
        // views stay where they are.
        if (isHighestFirst) {
            highestTitleTextView.text = getString(R.string.label_lowest)
            lowestTitleTextView.text = getString(R.string.label_highest)
        } else {
            highestTitleTextView.text = getString(R.string.label_highest)
            lowestTitleTextView.text = getString(R.string.label_lowest)
        }

        sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.SMART_METER, BaseDetailFragment.DetailStyle.Line)

        // The header goes through the setDatePickerView override above, so its handlers are
        // attached. The safe call on the next line does nothing if no header is found.
        setDatePickerView(view.findViewById(R.id.deviceDetailDatePickerHeader))
        getDatePickerView()?.minDateInDays = 14
        setScrollView(view.findViewById(R.id.deviceDetailScrollView))

        // The codes 1, 2 and 3 give the zoom-in, zoom-out and see-more buttons separate
        // RealTimeClickListener instances.
        buttonZoomIn.setOnClickListener(RealTimeClickListener(this, 0x1))
        buttonZoomOut.setOnClickListener(RealTimeClickListener(this, 0x2))

        seeMoreTextView.setOnClickListener(RealTimeClickListener(this, 0x3))

        // These collectors are tied to the view lifecycle. They are cancelled when the view is
        // destroyed, and a fresh set is launched each time the view is recreated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.scaleTypeFlow.collect(ScaleCollector(this@RealTimeFragment, 0x0))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.minScaleEnabled.collect(ScaleCollector(this@RealTimeFragment, 0x1))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.maxScaleEnabled.collect(ScaleCollector(this@RealTimeFragment, 0x2))
        }

        // Observers registered with viewLifecycleOwner are removed automatically when the view is
        // destroyed. Registering them again on each view creation therefore does not stack
        // duplicates.
        viewModel.rawUsage.observe(viewLifecycleOwner, FunctionObserver(4, RealTimeFragmentObserver(this, 0x1)))

        // This callback is assigned directly on the chart wrapper, not through a lifecycle-aware
        // observer. Each newly inflated view gets a fresh wrapper and sets it again.
        lineChartWrapper.emptyDataCallback = RealTimeFragmentObserver(this, 0x2)

        viewModel.maxValue.observe(viewLifecycleOwner, FunctionObserver(4, RealTimeFragmentObserver(this, 0x3)))
        viewModel.minValue.observe(viewLifecycleOwner, FunctionObserver(4, RealTimeFragmentObserver(this, 0x4)))

        viewModel.usage.observe(viewLifecycleOwner, FunctionObserver(4, RealTimeFragmentObserver(this, 0x5)))
    }

    /**
     * Holds the usage LiveData from the latest onDateChanged call, or null before the first call.
     * It is the instance cleared on the next date change.
     */
    private var usageLiveData: LiveData<*>? = null

    /**
     * The LiveData is newly created by every call and observed on the view lifecycle. The one from
     * the previous call stops being observed, so only the latest date is observed.
     */
    override fun onDateChanged(timestamp: Long) {
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so this
        // must run only between onCreateView and onDestroyView.
        val liveData = viewModel.loadUsage(timestamp, navArgs.deviceUuid, isHighestFirst)
        // removeObservers drops every observer this owner registered on the old LiveData. It must
        // run before the field is overwritten, because the old instance is unreachable afterwards
        // and would keep delivering results for the previous date. On the first call the field is
        // null and nothing is removed.
        usageLiveData?.removeObservers(viewLifecycleOwner)
        usageLiveData = liveData
        liveData.observe(viewLifecycleOwner, deviceObserver)
    }
}
