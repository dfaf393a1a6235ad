/*
 * Base for device detail bottom sheets with a chart, a date picker and an error dialog; a subclass
 * supplies layoutResId and onDateChanged. onCreateView inflates the layout and passes each date
 * from the activity-scoped calendar view model, mapped through TimestampLiveDataMapper, to
 * onDateChanged. setScrollView and setDatePickerView wire views the subclass finds: the scroll
 * view's intercept callback asks isTouchInsideOverlay whether a touch lies over the visible chart,
 * and the widget's clicks open showDatePicker. deviceObserver shows an error dialog whose
 * dismissal finishes the activity.
 */
package io.mirilin.dalretia.ui.main.device.detail

import android.app.DatePickerDialog
import app.binding.DetailFooterBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.switchMap
import app.chart.ChartContainer
import app.solrevio.ChartTouchListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import datepicker.DatePickerShowListener
import app.devicedetail.DetailDatePickerListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.main.device.detail.datepicker.NDCalendarViewModel
import io.mirilin.dalretia.ui.main.device.detail.datepicker.TimestampLiveDataMapper
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.customtabs.OneShot
import app.customtabs.Resource
import androidx.lifecycle.Observer
import io.mirilin.dalretia.architecture.util.Status
import java.util.Calendar
import java.util.Locale

abstract class BaseDetailFragment : BottomSheetDialogFragment() {
    enum class DetailStyle {
        Line, Bar, List
    }

    /**
     * Scoped to the activity, so every fragment of that activity sees the same selected date.
     */
    val calendarViewModel by activityViewModels<NDCalendarViewModel>()

    private var scrollView: InterceptableScrollView? = null

    open fun getScrollView(): InterceptableScrollView? = scrollView

    /**
     * Only the y coordinate is tested, against the chart's top measured from the scroll view's
     * screen top. Example: scroll view at screen y 200 and chart at 500 give my = 300; with a
     * height of 400, event.y 300 to 700 returns true and 250 returns false.
     */
    open fun isTouchInsideOverlay(event: MotionEvent?): Boolean {
        // Check if the touch is inside the overlay view.
        if (chartWrapper == null || getScrollView() == null) {
            return false
        }
        if (chartWrapper?.visibility != View.VISIBLE) {
            return false
        }
        // One array serves both getLocationOnScreen calls, so sy must be read before the second
        // call overwrites it.
        val xy = intArrayOf(0, 0)
        // Position of the scroll view on the screen.
        getScrollView()?.getLocationOnScreen(xy)
        val sy = xy[1]
        // Position of the overlay view on the screen.
        chartWrapper?.getLocationOnScreen(xy)
        // Relative position of the overlay view in the scroll view content.
        val my = xy[1] - sy
        if (event == null || event.y < my || event.y > (my + (chartWrapper?.height ?: 0))) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Logs VIEW_ITEM whose ITEMS array holds a single item bundle; a Bar style is sent as the
         * variant "bar".
         */
        fun sendViewItemEvent(deviceUuid: String, model: NDDeviceModel, detailStyle: DetailStyle) {
            Firebase.analytics.also { firebaseAnalytics ->
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM,
                    Bundle().apply {
                        Bundle().let { bundle ->
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, deviceUuid)
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, model.raw)
                            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "device_detail")
                            bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, detailStyle.name.lowercase(Locale.ROOT))
                            putParcelableArray(FirebaseAnalytics.Param.ITEMS, arrayOf(bundle))
                        }
                    })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // A subclass that leaves layoutResId null fails here, before the date observer is
        // registered.
        val layoutId = layoutResId ?: throw IllegalStateException("need override the layoutResource attribute.")

        calendarViewModel.run {
            // Bound to the view's lifecycle, so updates stop when the view is destroyed; null
            // mapped values are skipped.
            selectedTimestamp.switchMap(TimestampLiveDataMapper(this)).observe(viewLifecycleOwner) { it?.let(::onDateChanged) }
        }
        return inflater.inflate(layoutId, container, false)
    }

    open fun setScrollView(scrollView: InterceptableScrollView?) {
        this.scrollView = scrollView
        // Passing null clears the field but leaves both listeners on any scroll view set before.
        getScrollView()?.intercept = { isTouchInsideOverlay(it as MotionEvent?) }
        getScrollView()?.setOnTouchListener(touchListener)
    }

    /**
     * Hands the touches the scroll view takes over the chart on to the chart; returning false
     * leaves every touch unconsumed, so the scroll view still handles it.
     */
    open val touchListener: View.OnTouchListener = ChartTouchListener(this, 2)

    open val interceptListener: (MotionEvent?) -> Boolean = { event: MotionEvent? ->
        val isInside = isTouchInsideOverlay(event)
        isInside
    }

    private var datePickerView: DeviceDetailDatePickerView? = null
    /**
     * Closes the dialog stored on the date widget by showDatePicker; with no widget it does
     * nothing.
     */
    val dismissListener: () -> Unit = {
        getDatePickerView()?.dismissActiveDialog()

    }
    open fun setDatePickerView(widget: DeviceDetailDatePickerView?) {
        this.datePickerView = widget

        widget?.apply {
            // The selected value is cast to Long, so a handler fed anything else throws here.
            onDateSelectedHandler = { onDateChanged(it as Long) }
            // Opens the picker on the widget's timestamp, or now if it has none, with no earliest
            // date.
            clickListener = View.OnClickListener { showDatePicker(currentTimestamp ?: System.currentTimeMillis(), null) }
            currentTimestamp = System.currentTimeMillis()
        }
    }

    open fun getDatePickerView(): DeviceDetailDatePickerView? = datePickerView

    open fun getCustomTitleRes(): Int? = null

    abstract fun onDateChanged(milli: Long)

    var chartWrapper: ChartContainer? = null

    // The footer under the chart (divider, text, icon), bound from the current view on each read.
    val footerBinding: DetailFooterBinding
        get() = DetailFooterBinding.bind(requireView())

    /**
     * The dialog opens on curr's date in the default time zone; Calendar.MONTH is zero-based as
     * DatePickerDialog expects, so 15 March is passed as (year, 2, 15).
     */
    fun showDatePicker(curr: Long, min: Long?) {
        val theme = R.style.MyTransparentAlertDialog
        val listener: DatePickerDialog.OnDateSetListener = DetailDatePickerListener(this)

        // Read once when the dialog is built, so today is the latest date that can be picked.
        val limitDate = System.currentTimeMillis()
        val c: Calendar = Calendar.getInstance().apply { timeInMillis = curr }

        val dialog = DatePickerDialog(requireContext(), theme, listener,
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.maxDate = limitDate
            if (min != null) {
                datePicker.minDate = min
            }
            setOnShowListener(DatePickerShowListener(requireContext()))
            // Cancelling the picker hides the chart container.
            setOnCancelListener {
                chartWrapper?.visibility = View.GONE
            }
        }
        // Stored on the widget so dismissListener can close this dialog later.
        getDatePickerView()?.activeDialog = dialog
        dialog.show()
    }

    /**
     * Observes the device detail result (getDeviceLiveData): an error result shows the general error
     * dialog, once per result.
     */
    val deviceObserver = Observer<Any> { value ->
        val resource = (value as? OneShot<*>)?.take() as? Resource<*>
        if (resource?.status == Status.ERROR) {
            showDialog(createErrorDialog(resource))
        }
    }

    /**
     * The dialog shows resp's error code; its main dismiss callback finishes the hosting activity,
     * or does nothing if the fragment is detached.
     */
    fun createErrorDialog(resp: Resource<*>): DialogConfig =
        requireContext().createGeneralErrorConfig(resp.errorCode, mainDismissCallback = { _, _, _ ->
            activity?.finish()
        })
}
