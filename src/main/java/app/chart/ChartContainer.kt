/*
 * Hosts a subclass-built AbstractChartView and shows an empty-data state over it. The chart, a
 * full-size translucent overlay and a centred message view are added in that order, so later views
 * draw on top, and all three are constrained to the parent. The chart's rawInputCallback toggles
 * the overlay and message together and passes the same empty flag on to emptyDataCallback.
 */
package app.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.mirilin.dalretia.R

abstract class ChartContainer(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {
    /**
     * createChartView runs in this class's initializer, before any subclass property initializers,
     * so implementations must not rely on subclass state.
     */
    var chartView = createChartView(context)
    /**
     * Receives true when the chart's new data is empty and false otherwise, on every rawData
     * assignment.
     */
    var emptyDataCallback: Function1<Any?, Any?>? = null
    val emptyOverlay = View(context).apply {
        setBackgroundColor(context.getColor(R.color.color_ffffff33))
        visibility = GONE
    }
    val emptyTextView = TextView(context).apply {
        setText(R.string.chart_empty_data_message)
        setBackgroundResource(R.drawable.bg_chart_empty_message)
        setTextColor(context.getColor(R.color.color_8e9cc1))
        setTextAppearance(R.style.kiosk_chart_empty_text_appearance)
        setPadding(
            resources.getDimensionPixelSize(R.dimen.kiosk_rounded_radius_14),
            resources.getDimensionPixelSize(R.dimen.kiosk_rounded_radius_11),
            resources.getDimensionPixelSize(R.dimen.kiosk_rounded_radius_14),
            resources.getDimensionPixelSize(R.dimen.kiosk_rounded_radius_11)
        )
        visibility = GONE
    }

    init {
        addView(chartView)
        addView(emptyOverlay)
        addView(emptyTextView)
        // addView without params gives the child the parent's default ConstraintLayout params,
        // which makes this cast hold; the edits are then reassigned so the layout picks them up.
        val emptyTextViewLayoutParams = emptyTextView.layoutParams as LayoutParams
        emptyTextViewLayoutParams.apply {
            height = LayoutParams.WRAP_CONTENT
            width = LayoutParams.WRAP_CONTENT
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        emptyTextView.layoutParams = emptyTextViewLayoutParams
        val emptyOverlayLayoutParams = emptyOverlay.layoutParams as LayoutParams
        emptyOverlayLayoutParams.apply {
            height = LayoutParams.MATCH_PARENT
            width = LayoutParams.MATCH_PARENT
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        emptyOverlay.layoutParams = emptyOverlayLayoutParams
        val layoutParams = chartView.layoutParams as LayoutParams
        layoutParams.apply {
            height = LayoutParams.MATCH_PARENT
            width = LayoutParams.MATCH_PARENT
            topToTop = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
        chartView.apply {
            // Shows the empty-data overlay and message while there is no data
            rawInputCallback = { value ->
                if (value as Boolean) {
                    emptyOverlay.visibility = VISIBLE
                    emptyTextView.visibility = VISIBLE
                    emptyDataCallback?.invoke(true)
                } else {
                    emptyOverlay.visibility = GONE
                    emptyTextView.visibility = GONE
                    emptyDataCallback?.invoke(false)
                }
            }
        }
        chartView.layoutParams = layoutParams
    }

    abstract fun createChartView(context: Context): AbstractChartView
}
