/*
 * Binds a fee report post into a home list row and decides whether its usage area shows a one-time
 * Lottie animation or the looping WaveView. bindItem fills the text fields, period rows, footer
 * and wave level from the item's FeeReport, and onBindView and onUnbindView attach and detach the
 * item's scroll-state LiveData. ScrollStateObserver reacts to that LiveData. It reads the per-post
 * cache to see whether the animation has already played, then calls playAnimation, which only
 * starts when scrolling is idle. UsageAnimationListener records the play in the cache and clears
 * animationAllowed, so automatic playback stops for the rest of the binding while clicks can still
 * replay it.
 */
package io.mirilin.dalretia.ui.main.home.entry.viewholder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import app.dispatch.PostViewHolder
import app.dispatch.ServiceLambda
import app.dispatch.UsageLabelBinder
import app.grid.ListItem
import app.grid.RecyclerViewLayouts
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.recyclerview.intercafe.ScrollState
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.FeeReportPostCacheData
import io.mirilin.dalretia.storage.cache.data.HomePostCacheInfo
import io.mirilin.dalretia.ui.component.WaveView
import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext
import items.FeeReportPost
import items.PeriodItemData
import items.bindFooters
import io.mirilin.dalretia.ui.main.home.entry.component.SubPostAdapter

/**
 * The holder implements CoroutineScope over its own MainScope, so the listeners and observer in
 * this package launch their work on the main thread through the holder.
 */
class FeeReportPostViewHolder(view: View) : PostViewHolder(view), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val titleText = view.findViewById<TextView>(R.id.textview_title)
    private val planDescriptionText =
        view.findViewById<TextView>(R.id.textview_plan_desc).apply { tag = false }
    private val usageFeeText = view.findViewById<TextView>(R.id.detailed_usage)
    private val periodText = view.findViewById<TextView>(R.id.date_range)
    private val totalFeeLabel = view.findViewById<TextView>(R.id.total_fee_label)
    private val totalFeeValue = view.findViewById<TextView>(R.id.total_fee_value)
    private val budgetLabel = view.findViewById<TextView>(R.id.budget_label)
    private val budgetValue = view.findViewById<TextView>(R.id.budget_value)
    val footerText = view.findViewById<TextView>(R.id.feereport_footer)
    val usageAnimationView = view.findViewById<LottieAnimationView>(R.id.usage_anim_view)
    internal val usageHint = view.findViewById<TextView>(R.id.textview_usage_hint)
    private val periodList = view.findViewById<RecyclerView>(R.id.billing_rows).also {
        RecyclerViewLayouts.setupLinear(it, 6762)
    }
    internal val waveView = view.findViewById<WaveView>(R.id.wave)
    // The usage label row UsageLabelBinder fills: its container, the label and the divider beside it.
    val labelContainer = view.findViewById<View>(R.id.usage_label_container)
    val usageLabelView = view.findViewById<TextView>(R.id.usage_label)
    val dividerView = view.findViewById<View>(R.id.usage_label_divider)
    /**
     * Stays true until an animation end clears it and gates automatic plays; onUnbindView restores
     * it for the next item.
     */
    internal var animationAllowed = true
    /**
     * Holds the LiveData currently observed, so bindLiveData can detach the observer from it
     * before switching.
     */
    private var scrollStateLiveData : MutableLiveData<ScrollState>? = null
    private val scrollStateObserver : ScrollStateObserver = ScrollStateObserver(this)

    /**
     * A null item only goes through bindHeader; all the other fields need a FeeReportPost.
     */
    override fun bindItem(item: ListItem?) {
        val feeReportListItem = item as FeeReportPost?
        bindHeader(feeReportListItem)
        if (feeReportListItem != null){
            bindLiveData(feeReportListItem.liveData as MutableLiveData<ScrollState>?)
            val feeReport = feeReportListItem.feeReport

            titleText.text = feeReport.title

            // The period list gets a fresh adapter on every bind. With no periods it is hidden and
            // its adapter dropped, so a recycled row shows none of the previous item's rows.
            if (feeReport.periods != null) {
                periodList.visibility = View.VISIBLE
                periodList.adapter = SubPostAdapter().apply {
                    items = feeReport.periods?.map {
                        PeriodItemData(
                            it.date,
                            it.fee,
                            it.time,
                        )
                    } ?: emptyList()
                }

            } else {
                periodList.visibility = View.GONE
                periodList.adapter = null
            }

            usageFeeText.text = feeReport.usageFee
            // Null and empty both hide the view: null?.isEmpty() yields null, which is != false,
            // so the row is GONE. Only non-empty text is VISIBLE.
            usageFeeText.visibility = if (feeReport.usageFee?.isEmpty() != false) View.GONE else View.VISIBLE
            periodText.text = feeReport.periodLabel
            periodText.visibility = if (feeReport.periodLabel?.isEmpty() != false) View.GONE else View.VISIBLE
            planDescriptionText.text = feeReport.planDescription
            totalFeeLabel.text = feeReport.totalFee.label
            totalFeeValue.text = feeReport.totalFee.value
            budgetLabel.text = feeReport.budget.label
            budgetValue.text = feeReport.budget.value
            UsageLabelBinder.bindUsageLabel(this, feeReportListItem)
            if (feeReport.footer.isNotEmpty()) {
                feeReport.footer.bindFooters(footerText, R.color.fold_text_view_content_text_color, ServiceLambda(this, 0))
            } else {
                // The footer is cleared explicitly so a recycled holder does not keep the previous
                // post's footer.
                footerText.text = ""
            }
            // The ratio is scaled to a percentage: a leftUsageRatio of 0.35 gives an mPercentage
            // of 35.
            waveView.mPercentage = feeReport.leftUsageRatio * 100
            waveView.advanceWaves()
            // Tapping the wave asks for a user-initiated play, which ignores animationAllowed but
            // still waits for an idle scroll state.
            waveView.setOnClickListener(ReplayAnimationOnClick(this))

        }

    }

    /**
     * Re-attaches the scroll-state observer that onUnbindView removes. When the tag matches
     * fee_report_post_if, the animation is loaded and held on its first frame; otherwise the wave
     * runs.
     */
    override fun onBindView() {
        val feeReportListItem = item as FeeReportPost?
        if (feeReportListItem != null){
            bindLiveData(feeReportListItem.liveData as MutableLiveData<ScrollState>?)
            UsageLabelBinder.bindUsageLabel(this, feeReportListItem)
            usageAnimationView.run {
                if (tag as? String == context.getString(R.string.fee_report_post_if)) {
                    (tag as? String)?.let { animName ->
                        visibility = View.VISIBLE
                        setAnimation(animName)
                        pauseAnimation()
                        progress = 0f
                    }
                } else {
                    waveView.run {
                        visibility = View.VISIBLE
                        startAnimation()
                    }
                }
            }
        }
    }


    override fun onUnbindView() {
        // With the tag cleared, later playAnimation calls fall to the else branch until a name is
        // set again. Detaching the LiveData stops the old item's scroll events from reaching this
        // holder.
        usageAnimationView.tag = null
        bindLiveData(null)
        animationAllowed = true
    }

    /**
     * Returns null for a null report. When the cache has no row for the id, it builds a default
     * entry with isPlayedAnimation false in memory and does not store it.
     */
    internal suspend fun getCachedData(feeReport: FeeReport?) : HomePostCacheInfo? {
        return if (feeReport == null) null else {
            CachedDatabase.getInstance().getDeviceCardDao().getCacheByFeeReportId(feeReport.id)
                ?: HomePostCacheInfo(
                    feeReport.id,
                    FeeReportPostCacheData(
                        isPlayedAnimation = false,
                    ),
                )
        }
    }

    internal fun playAnimation(isUserClick: Boolean) {
        // No LiveData, or no value yet, counts as IDLE. Any other state returns without touching
        // the views.
        val scrollState = scrollStateLiveData?.value ?: ScrollState.IDLE
        if (scrollState != ScrollState.IDLE) {
            return
        }
        usageAnimationView.run {
            // A play starts only when the tag holds an animation name, nothing is already running,
            // and the call is either a click or a still-allowed automatic play. The wave is hidden
            // while the Lottie view plays.
            if ((tag as? String) != null && !isAnimating && (isUserClick || animationAllowed)) {
                waveView.stopAnimation()
                waveView.visibility = View.INVISIBLE
                visibility = View.VISIBLE
                setAnimation((tag as String))
                // Each play registers a new listener, and UsageAnimationListener removes itself
                // when the animation ends.
                addAnimatorListener(UsageAnimationListener(this@FeeReportPostViewHolder))
                playAnimation()
            } else {
                // When no play starts, the view stays visible and tappable for the
                // fee_report_post_if name; any other name hands the area to the wave.
                if ((tag as? String) == context.getString(R.string.fee_report_post_if)) {
                    setOnClickListener(ReplayAnimationOnClick(this@FeeReportPostViewHolder))
                    visibility = View.VISIBLE
                } else {
                    setOnClickListener(null)
                    waveView.visibility = View.VISIBLE
                    waveView.startAnimation()
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Order matters here: the observer is removed from the old LiveData before the field changes,
     * or the old item's scroll events would keep driving this holder. observeForever has no
     * lifecycle, so this removal is the only detach.
     */
    private fun bindLiveData(newLiveData: MutableLiveData<ScrollState>?) {
        scrollStateLiveData?.removeObserver(scrollStateObserver)
        scrollStateLiveData = newLiveData
        scrollStateLiveData?.observeForever(scrollStateObserver)
    }
}
