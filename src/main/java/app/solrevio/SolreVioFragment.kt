package app.solrevio

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.chart.ChartContainer
import app.chart.ChartEntry
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.component.InterceptableScrollView
import io.mirilin.dalretia.ui.main.home.entry.component.SolreVioPercentageItem
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport
import observers.ObserverDispatcher

/**
 * Base of the report screens opened from a usage-report post (weekly, solar, smart-meter and
 * battery daily): the report in the arguments, the scroll view that lets the chart keep its
 * horizontal touches, the load-state observer and the footer and empty labels of the layouts.
 */
abstract class SolreVioFragment : NDBaseFragment() {

    abstract fun getLayoutId(): Int?

    open fun getMenuId(): Int? = null

    abstract fun getUsageReport(): UsageReport

    override val layoutResId: Int?
        get() = getLayoutId()

    override val menuResId: Int?
        get() = getMenuId()

    /** The chart of the report; set by the subclass before chart data arrives. */
    var chartWrapper: ChartContainer? = null

    var scrollView: InterceptableScrollView? = null
        private set

    /** The view touch positions are measured against: the scroll view. */
    val containerView: View?
        get() = scrollView

    open val touchListener: View.OnTouchListener? = null

    var footerText: TextView? = null
        private set

    var emptyLabel: TextView? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        footerText = view.findViewById(R.id.footer_text)
        emptyLabel = view.findViewById(R.id.empty)
    }

    /**
     * The scroll view takes the touches that fall on the chart and hands them to touchListener,
     * which passes them on to the chart.
     */
    fun attachScrollView(scrollView: InterceptableScrollView?) {
        this.scrollView = scrollView
        scrollView?.intercept = object : Function1<Any?, Any?> {
            override fun invoke(event: Any?): Any? = isTouchInChart(event as MotionEvent?)
        }
        scrollView?.setOnTouchListener(touchListener)
    }

    /** True when the touch y falls within the chart's vertical span in the scroll view. */
    open fun isTouchInChart(event: MotionEvent?): Boolean {
        val chart = chartWrapper ?: return false
        if (chart.visibility != View.VISIBLE) return false
        val location = IntArray(2)
        containerView?.getLocationOnScreen(location)
        val parentTop = location[1]
        chart.getLocationOnScreen(location)
        val top = location[1] - parentTop
        return event != null && event.y >= top && event.y <= top + chart.height
    }

    /** The battery report's chart data (charged first, discharged second), through its own handler: totals, chart and the selected bars. */
    fun onChartData(data: Pair<List<ChartEntry>, List<ChartEntry>>?) {
        if (data == null) return
        ObserverDispatcher(this, 13).onChanged(data)
    }

    /** Shows a loading dialog while the report data loads and the error dialog when it fails. */
    val usageObserver = Observer<OneShot<Resource<Unit>>> { event ->
        val resource = event.take() ?: return@Observer
        when (resource.status) {
            Status.LOADING -> showLoadingDialog(0)
            Status.ERROR -> {
                dialogView?.dismiss(null)
                showDialog(requireContext().createGeneralErrorConfig(resource.errorCode))
            }
            else -> dialogView?.dismiss(null)
        }
    }

    companion object {
        /** "ja-JP" or "ja_JP" gives "ja": the language part of a report's language tag. */
        @JvmStatic
        fun shortLanguageCode(language: String): String =
            language.substringBefore('-').substringBefore('_')

        /**
         * Scales the bars of the items together: the largest value among all of them fills its bar
         * and the others are shown in proportion.
         */
        @JvmStatic
        fun normalizePercentages(items: List<SolreVioPercentageItem>) {
            val max = items.flatMap { listOfNotNull(it.primaryValue, it.secondaryValue) }
                .maxOrNull() ?: 0.0
            items.forEach {
                it.primaryPercentage = if (max > 0.0) (it.primaryValue ?: 0.0) / max else 0.0
                it.secondaryPercentage = if (max > 0.0) (it.secondaryValue ?: 0.0) / max else 0.0
            }
        }
    }
}
