/*
 * Chooses and shows a usage label on a fee-report card. A tag string is picked only when the
 * report has a usage label, first by day of the month and then by the remaining-usage ratio. The
 * tag is stored on the label container and decides whether the container and the label are shown.
 * The text displayed is the report's own usageLabel, while the chosen string only goes into the
 * tag.
 */
package app.dispatch

import android.view.View
import localization.DisplayMetricsUtil
import io.mirilin.dalretia.R
import items.FeeReportPost
import io.mirilin.dalretia.ui.main.home.entry.viewholder.FeeReportPostViewHolder

object UsageLabelBinder {
    @JvmStatic
    fun bindUsageLabel(vh: FeeReportPostViewHolder, model: FeeReportPost) {
        val context = vh.labelContainer.context
        // Order matters: the first and second of the month win over any ratio. For example, on the
        // 15th a ratio of 0.3 gives the half-reach string, 0.8 gives the all-reach string, and 0
        // or 1.2 gives null, which hides the label.
        val tag = if (model.feeReport.usageLabel.isNullOrEmpty()) {
            null
        } else {
            when {
                // The "dd" pattern gives a two-digit day, so "01" and "02" match only the first
                // and second day of the month.
                DisplayMetricsUtil.formatDate(model.timestamp, dateFormat = "dd") == "01" -> {
                    context.getString(R.string.fee_report_usage_label_first_day)
                }

                DisplayMetricsUtil.formatDate(model.timestamp, dateFormat = "dd") == "02" -> {
                    context.getString(R.string.fee_report_usage_label_second_day)
                }

                model.feeReport.leftUsageRatio <= 0.5f && model.feeReport.leftUsageRatio > 0f -> {
                    context.getString(R.string.fee_report_usage_label_half_reach)
                }

                model.feeReport.leftUsageRatio <= 1f && model.feeReport.leftUsageRatio > 0f -> {
                    context.getString(R.string.fee_report_usage_label_all_reach)
                }

                else -> {
                    null
                }
            }
        }
        // save tag
        vh.labelContainer.tag = tag
        // update ui
        if (tag == null) {
            // hide label view
            vh.usageLabelView.visibility = View.GONE
            // hide label container
            vh.labelContainer.visibility = View.GONE
        } else {
            vh.labelContainer.visibility = View.VISIBLE
            vh.usageLabelView.visibility = View.VISIBLE
            vh.usageLabelView.text = model.feeReport.usageLabel
            // The divider is made invisible, keeping its space, whenever the label is shown.
            vh.dividerView.visibility = View.INVISIBLE
        }
    }
}
