/*
 * Shows a device's temperature chart and irradiance chart for one chosen date, with readouts for a
 * selected point in time. onViewCreated looks up the layout's views, stores them in the lateinit
 * fields, and gives each chart a selection callback and a five-minute gap limit. It then
 * subscribes the observers to the view model's LiveData, so data flows from the view model's
 * LiveData into those observers for the current view lifecycle. A date change clears the readouts
 * and passes the new timestamp to the view model. updateSelectionStyle and isTouchInsideView read
 * the stored views, so they work only after onViewCreated has run.
 */
package io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import app.click.ObserverAdapter as ObserverWrapper
import app.irradiance.BaseChartFragment
import app.irradiance.ChartSelectionCallback
import app.irradiance.ChartTouchListener
import app.irradiance.DataObserver
import app.irradiance.IrradianceDetailFragmentArgs
import app.irradiance.ScrollInterceptCallback
import app.irradiance.chart.IrradianceChartView
import app.ui.chart.TemperatureChart
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.component.chart.IrradianceLineChartWrapper
import io.mirilin.dalretia.ui.component.chart.ThermoTemperatureLineChartWrapper
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailViewModel
import io.mirilin.dalretia.ui.main.device.detail.irradiance.viewmodel.IrradianceViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import java.text.SimpleDateFormat

@SuppressLint("ClickableViewAccessibility")
class IrradianceDetailFragment : BaseChartFragment() {

    /**
     * Layout handed to the base class through layoutResId.
     */
    private val layoutRes: Int = R.layout.fragment_device_detail_irradiance
    /**
     * Null until setScrollView runs; isTouchInsideView measures view positions relative to it.
     */
    private var scrollView: InterceptableScrollView? = null
    /**
     * 24-hour pattern, so 2:05 pm formats as 14:05, using the default locale and time zone.
     */
    val timeFormat = SimpleDateFormat("HH:mm")

    /**
     * The three listeners share this fragment and differ only in the integer passed; this one is
     * exposed through touchListener and attached to the scroll view in setScrollView.
     */
    private val scrollTouchListener = ChartTouchListener(this, 0)
    val temperatureTouchListener = ChartTouchListener(this, 1)
    val irradianceTouchListener = ChartTouchListener(this, 2)

    lateinit var tempIcon:ImageView
    lateinit var irrIcon:ImageView
    lateinit var valueDivider:View
    lateinit var footerText: TextView
    lateinit var footerIcon: ImageView

    lateinit var chartSelectedTimeTextView: TextView

    lateinit var temperatureSelectedTitleTextView: TextView
    lateinit var temperatureSelectedValueTextView: TextView
    lateinit var temperatureSelectedValueUnit: TextView

    lateinit var irradianceSelectedTitleTextView: TextView
    lateinit var irradianceSelectedValueTextView: TextView
    lateinit var irradianceSelectedValueUnit: TextView

    lateinit var temperatureChart: ThermoTemperatureLineChartWrapper
    lateinit var irradianceChart: IrradianceLineChartWrapper

    lateinit var temperatureChartTitle:TextView
    lateinit var irradianceChartTitle:TextView
    /**
     * updateSelectionStyle switches to its larger style only when this and isLandscape are both
     * true.
     */
    var isChartSelected: Boolean = false
    var isTemperatureEmpty = false
    var isIrradianceEmpty = false
    var isLandscape = false

    lateinit var titleTextView: TextView

    override fun getScrollView(): InterceptableScrollView? {
        return scrollView
    }

    private val viewModel: IrradianceViewModel by viewModels()
    private val args: IrradianceDetailFragmentArgs by navArgs()

    /**
     * Null means the base class gets no menu resource from this fragment.
     */
    override val menuResId: Int? get() {
        return null
    }

    override val layoutResId: Int? get() {
        return layoutRes
    }

    override val touchListener: View.OnTouchListener get() {
        return scrollTouchListener
    }

    /**
     * The readouts are reset to "--" before the view model is asked for the new day, so values
     * from the previous date stay hidden. It uses lateinit views, so it throws
     * UninitializedPropertyAccessException if called before onViewCreated.
     */
    override fun onDateChanged(timeStamp: Long) {
        temperatureSelectedValueTextView.setText("--")
        irradianceSelectedValueTextView.setText("--")
        chartSelectedTimeTextView.setText("--")
        viewModel.setTimestamp(timeStamp)
    }

    /**
     * Passing null clears the field, and the safe calls then skip the intercept and touch listener
     * setup.
     */
    override fun setScrollView(scrollView: InterceptableScrollView?) {

        this.scrollView = scrollView
        // The intercept callback is built on this fragment with index 1, while the camera observer
        // in onViewCreated uses index 0.
        scrollView?.intercept = ScrollInterceptCallback(this, 1)
        this.scrollView?.setOnTouchListener(scrollTouchListener)
    }

    /**
     * Both observers are created once per fragment instance and registered against
     * viewLifecycleOwner, so they detach when the view is destroyed and can be registered again on
     * the next view.
     */
    private val temperatureObserver = DataObserver(this, 0)

    private val irradianceObserver = DataObserver(this, 1)

    /**
     * Views are looked up and stored before any LiveData is observed, because LiveData can deliver
     * a stored value as soon as observe is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireChildView throws with the resource name when an ID is absent, so a layout
        // mismatch fails here instead of later.
        val datePickerPrevBarrier = requireChildView<Barrier>(view, R.id.barrier1)
        val datePickerNextBarrier = requireChildView<Barrier>(view, R.id.barrier2)
        val datePickerTextView = requireChildView<TextView>(view, R.id.chart_selected_time)
        val datePickerView = requireChildView<DeviceDetailDatePickerView>(view, R.id.datepicker_view)

        val datePickerTempValueBarrier = requireChildView<Barrier>(view, R.id.barrier5)
        // The layout root must itself be an InterceptableScrollView; any other root type throws
        // ClassCastException.
        val scrollView = view as InterceptableScrollView
        val chartTitleIrr = requireChildView<TextView>(view, R.id.irradiance_chart_title)
        val irradianceDateIcon = requireChildView<ImageView>(view, R.id.imageView2)
        val irradianceChart = requireChildView<IrradianceLineChartWrapper>(view, R.id.irradiance_chart)
        val irradianceSelectedTitleTextView = requireChildView<TextView>(view, R.id.tv_irr_title)
        val irradianceSelectedValueTextView = requireChildView<TextView>(view, R.id.tv_irr_value)
        val irradianceSelectedValueUnit = requireChildView<TextView>(view, R.id.tv_irr_value_unit)
        val tempFooter = requireChildView<ConstraintLayout>(view, R.id.chartInfo)
        val temperatureDateIcon = requireChildView<ImageView>(view, R.id.imageView3)
        val chartTitle = requireChildView<TextView>(view, R.id.temp_chart_title)
        val tempChart = requireChildView<ThermoTemperatureLineChartWrapper>(view, R.id.temperature_chart)
        val temperatureSelectedTitleTextView = requireChildView<TextView>(view, R.id.tv_temp_title)
        val temperatureSelectedValueTextView = requireChildView<TextView>(view, R.id.tv_temp_value)
        val temperatureSelectedValueUnit = requireChildView<TextView>(view, R.id.tv_temp_value_unit)
        val valueDivider = requireChildView<View>(view, R.id.view_divider)
        // Unlike the views above, this lookup goes through findViewById and is not checked by
        // requireChildView.
        titleTextView = view.findViewById(R.id.toolbarTitle)

        this.tempIcon = temperatureDateIcon
        this.irrIcon = irradianceDateIcon
        this.valueDivider = valueDivider
        chartSelectedTimeTextView = datePickerTextView
        this.temperatureSelectedTitleTextView = temperatureSelectedTitleTextView
        this.temperatureSelectedValueTextView = temperatureSelectedValueTextView
        this.temperatureSelectedValueUnit = temperatureSelectedValueUnit
        this.irradianceSelectedTitleTextView = irradianceSelectedTitleTextView
        this.irradianceSelectedValueTextView = irradianceSelectedValueTextView
        this.irradianceSelectedValueUnit = irradianceSelectedValueUnit


        //update chartTitle
        chartTitle.text = java.lang.String.format("%s (°C)", getString(R.string.irp_main_temperature_chart_title))
        // Titles are the localized string followed by a unit, e.g. "<title> (°C)", and they are
        // kept so updateSelectionStyle can restyle them.
        temperatureChartTitle = chartTitle
        chartTitleIrr.text = java.lang.String.format("%s (W/㎡)", getString(R.string.dservices_irradiance_device_sensor_rpi_irpm_label))
        irradianceChartTitle = chartTitleIrr
        //bind scroll view to this fragment.
        this.temperatureSelectedValueTextView = temperatureSelectedValueTextView
        this.irradianceSelectedValueTextView = irradianceSelectedValueTextView
        // Called with the root view, which installs the intercept callback and the touch listener
        // on it.
        setScrollView(scrollView)


        (tempChart.chartView as TemperatureChart).maxTimeBetweenPoints = (5 * 60 * 1000).toLong()
        (tempChart.chartView as TemperatureChart).selectionCallback = ChartSelectionCallback(this, 0)
        // Just above, the chart view was cast to TemperatureChart and given maxTimeBetweenPoints 5
        // * 60 * 1000 = 300000 ms (five minutes) and a selection callback with index 0. The cast
        // throws if the wrapper holds another chart type.
        this.temperatureChart = tempChart

        (irradianceChart.chartView as IrradianceChartView).maxTimeBetweenPoints = (5 * 60 * 1000).toLong()
        (irradianceChart.chartView as IrradianceChartView).selectionCallback = ChartSelectionCallback(this, 1)
        // Same setup as the temperature chart, but it casts to IrradianceChartView and uses
        // selection callback index 1.
        this.irradianceChart = irradianceChart

        footerText = view.findViewById(R.id.text_info_desc)
        footerIcon = view.findViewById(R.id.imageView)

        // Each LiveData has its own observer, so temperature data and irradiance data are handled
        // independently.
        viewModel.temperatureData.observe(viewLifecycleOwner, temperatureObserver)
        viewModel.irradianceData.observe(viewLifecycleOwner, irradianceObserver)
        viewModel
            .getDeviceLiveData(args.deviceUuid)
            .observe(viewLifecycleOwner, deviceObserver)

        // The latest camera video LiveData for the navigation argument UUIDs is observed through a
        // wrapper around a ScrollInterceptCallback with index 0.
        viewModel.hemsDeviceRepository.getCamLatestVideo(args.hostUuid, args.deviceUuid, false).observe(viewLifecycleOwner, ObserverWrapper(15, ScrollInterceptCallback(this, 0)))

        // Runs last, after every field and observer is in place.
        setDatePickerView(datePickerView)
    }

    // Finds a required child view of the layout root or throws.
    private fun <T : View> requireChildView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Only selected-and-landscape uses the large styles, with 28SP values, white icons, a
     * neutral_color_90 divider and a hidden footer. Every other flag combination, for example
     * selected but portrait, gets the 18SP values, black icons, a neutral_color_80 divider and a
     * visible footer. Set both flags before calling.
     */
    fun updateSelectionStyle() {
        if (isChartSelected && isLandscape) {
            chartSelectedTimeTextView.setTextAppearance(R.style.TextBodyMedium14SP)
            temperatureSelectedTitleTextView.setTextAppearance(R.style.TextBodyBold12SP)
            temperatureSelectedValueTextView.setTextAppearance(R.style.TextTitleBold28SP)
            temperatureSelectedValueUnit.setTextAppearance(R.style.TextCaption12SP)
            irradianceSelectedTitleTextView.setTextAppearance(R.style.TextBodyBold12SP)
            irradianceSelectedValueTextView.setTextAppearance(R.style.TextTitleBold28SP)
            irradianceSelectedValueUnit.setTextAppearance(R.style.TextCaption12SP)
            valueDivider.setBackgroundColor(requireContext().getColor(R.color.neutral_color_90))
            temperatureChartTitle.setTextAppearance(R.style.TextBodyBoldItalic14SP)
            irradianceChartTitle.setTextAppearance(R.style.TextBodyBoldItalic14SP)
            tempIcon.setImageResource(R.drawable.thermohygrometer_white)
            irrIcon.setImageResource(R.drawable.irr_white)
            footerText.visibility = View.GONE
            footerIcon.visibility = View.GONE
        } else {
            chartSelectedTimeTextView.setTextAppearance(R.style.TextBodyRegular14SP)
            temperatureSelectedTitleTextView.setTextAppearance(R.style.TextLabelBold10SP)
            temperatureSelectedValueTextView.setTextAppearance(R.style.TextTitleBold18SP)
            temperatureSelectedValueUnit.setTextAppearance(R.style.TextBodyItalic12SP)
            irradianceSelectedTitleTextView.setTextAppearance(R.style.TextLabelBold10SP)
            irradianceSelectedValueTextView.setTextAppearance(R.style.TextTitleBold18SP)
            irradianceSelectedValueUnit.setTextAppearance(R.style.TextBodyItalic12SP)
            valueDivider.setBackgroundColor(requireContext().getColor(R.color.neutral_color_80))
            temperatureChartTitle.setTextAppearance(R.style.TextBodyBoldItalic12SP)
            irradianceChartTitle.setTextAppearance(R.style.TextBodyBoldItalic12SP)
            tempIcon.setImageResource(R.drawable.thermohygrometer_black)
            irrIcon.setImageResource(R.drawable.irr_black)
            footerText.visibility = View.VISIBLE
            footerIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Checks only the vertical position. It converts the view's screen top into an offset from the
     * scroll view's screen top and tests ev.y against that span, with both ends included. Example:
     * the scroll view is at screen y 200 and the view is at 650 with height 300, which gives a
     * span of 450..750, so an ev.y of 500 returns true.
     */
    fun isTouchInsideView(ev: MotionEvent?, view: View): Boolean {

        if (view.visibility == View.VISIBLE) {
            //Get Screen Location of scroll view
            val location = intArrayOf(0, 0)
            // When scrollView is null, location keeps its zeros and the offset is 0.
            scrollView?.getLocationOnScreen(location)
            val screenYOffset = location[1]

            //Get view location on screen
            view.getLocationOnScreen(location)
            val viewTopPos = location[1] - screenYOffset
            val viewBottomPos = viewTopPos + view.height

            //Check if touch event is inside view
            return if (ev == null) {
                false
            } else ev.y >= viewTopPos && ev.y <= viewBottomPos
        }

        // Views that are invisible or gone never count as touched, and a null event returns false.
        return false
    }
}
