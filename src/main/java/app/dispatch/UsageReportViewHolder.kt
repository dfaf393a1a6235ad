/*
 * Binds a usage report post into a card view: the title, an optional in-app detail link, an image,
 * one or two label/value cards, and a foldable description with a footer. bind sets up the whole
 * view and calls updateFooterAndSummary. refresh calls updateFooterAndSummary on its own to redraw
 * only the footer and description for the held item. The description and footer are built in full
 * only for daily smart meter reports; other reports show just the device name.
 */
package app.dispatch

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.imaging.loadImage
import app.grid.ListItem
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.dalretia.ui.main.home.entry.component.FoldTextView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.post.model.v2.ReportType
import items.UsageReportPost
import items.bindFooters
import items.toUsageReport

class UsageReportViewHolder(view: View) : PostViewHolder(view) {

    val imageView: ImageView = view.findViewById(R.id.image)
    val detailLinkView: TextView = view.findViewById(R.id.link_detail)
    val reportTitleView: TextView = view.findViewById(R.id.title)
    val descriptionView: FoldTextView = view.findViewById(R.id.description)
    val footerView: TextView = view.findViewById(R.id.footer)
    val illustrated1Layout: LinearLayout = view.findViewById(R.id.view_illustrated_card_1)
    val illustrated2Layout: LinearLayout = view.findViewById(R.id.view_illustrated_card_2)

    /**
     * Sets the description's maxLine to 3 once, and the value holds for every item this holder
     * binds.
     */
    init {
        descriptionView
            .maxLine = 3
    }

    /**
     * The header is bound even for a null item; everything after it is skipped when the item is
     * null.
     */
    override fun bind(listItem: ListItem?) {
        val item = listItem as UsageReportPost?
        bindHeader(item)
        item?.run {
            val report = usageReport
            reportTitleView.text = report.title

            updateFooterAndSummary(this)

            // Report types and device models are matched by ordinal
            when (report.type.ordinal) {
                // Only the report type with ordinal 2 hides the detail link; every other type
                // shows it with in-app link behavior.
                2 -> {
                    detailLinkView.visibility = View.GONE
                }
                else -> {
                    bindLink(detailLinkView, LinkBehavior.InApp, null)
                    detailLinkView.visibility = View.VISIBLE
                }
            }
            imageView.loadImage(report.imageUrl)

            when (report.model.ordinal) {
                // Device model ordinal 16 uses one card: only current[0] is bound and the second
                // card is hidden.
                16 -> {
                    illustrated2Layout.visibility = View.GONE

                    // A null or short `previous` list gives an empty diff text.
                    bindLabelValues(
                        report.current[0].label,
                        report.current[0].value,
                        report.previous?.getOrNull(0) ?: "",
                        illustrated1Layout,
                    )
                }
                else -> {
                    // All other models need current to hold at least two entries, because indexes
                    // 0 and 1 are read directly.
                    bindLabelValues(
                        report.current[0].label,
                        report.current[0].value,
                        report.previous?.getOrNull(0) ?: "",
                        illustrated1Layout,
                    )
                    bindLabelValues(
                        report.current[1].label,
                        report.current[1].value,
                        report.previous?.getOrNull(1) ?: "",
                        illustrated2Layout,
                    )

                    // Shown again here because the ordinal-16 branch hides it and this holder can
                    // later be bound to another item.
                    illustrated2Layout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Does nothing when no item is held.
     */
    fun refresh() {
        (item as UsageReportPost?)?.let {
            updateFooterAndSummary(it)
        }
    }

    fun updateFooterAndSummary(item: UsageReportPost) {
        val report = item.usageReport

        // The footer text is set only for daily smart meter reports that carry a footer. The
        // callback passed to bindFooters resets the description's fold.
        if (report.model == NDDeviceModel.SMART_METER && report.type == ReportType.DAILY) {
            report.footer?.let {
                it.bindFooters(footerView, R.color.eg_Main) {
                    descriptionView.resetFold()
                }
            }
        } else {
            // Other reports clear any footer text left from an earlier bind.
            footerView.text = ""
        }
        footerView.visibility = View.GONE

        val usageReport = item.toUsageReport()
        // For daily smart meter reports the summary is the device name, then one "label: value"
        // line per total, then for each period a blank line, its label, and each of its values on
        // its own line.
        val summary = if (usageReport.report.type == ReportType.DAILY &&
            usageReport.report.model == NDDeviceModel.SMART_METER
        ) {
            val builder = StringBuilder().apply {
                append(usageReport.report.deviceName).appendLine()

                usageReport.report.total?.forEach {
                    append("${it.label}: ${it.value}").appendLine()
                }

                usageReport.report.periods?.forEach { p ->
                    appendLine()
                    append(p.label).appendLine()
                    p.value.forEach { v ->
                        append(v).appendLine()
                    }
                }
            }
            // Drops the final newline. The builder is never empty because the device name line is
            // always appended. For example, device "Meter" with one total kWh = 3 gives
            // "Meter\nkWh: 3".
            builder
                .deleteCharAt(builder.length - 1)
                .toString()
        } else {
            // Other reports show only the device name, which must be non-null for the !! below.
            usageReport.report.deviceName
        }
        // Clicking the description reports a "reviewpage" interaction to MainActivity, so the
        // view's context must be that activity.
        descriptionView.setContent(
            summary!!,
            {
                (itemView.context as MainActivity).handlePostInteraction(
                    "reviewpage",
                    item,
                )
            },
        )
    }

    /**
     * The diff text is written into the unit text view of the given card layout.
     */
    fun bindLabelValues(label: String, value: String, diff: String, layout: LinearLayout) {
        with(layout) {
            findViewById<TextView>(R.id.text_illustrated_label).text = label
            findViewById<TextView>(R.id.text_illustrated_value).text = value
            findViewById<TextView>(R.id.text_illustrated_unit).text = diff
        }
    }
}
