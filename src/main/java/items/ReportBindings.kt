package items

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import app.util.applyClickSpan
import app.util.applyForegroundColor
import io.mirilin.product.dalretia.services.post.model.v2.ReportFooter
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport

/**
 * Renders a list of [ReportFooter] entries into [target], coloring each footer line with the
 * given color resource and, when a footer has a URL, making its URL text (or the whole line)
 * clickable through the given callback.
 */
fun List<ReportFooter>.bindFooters(target: TextView, colorResId: Int, callback: Function1<Any?, Any?>) {
    val colorValue = map { footer ->
        val ctx = target.context
        val text = SpannableStringBuilder(SpannableString(footer.text))

        if (footer.url != null) {
            // With no urlText, the whole line is clickable. If urlText is not in text, the whole
            // line is clickable too.
            val found = footer.urlText != null && footer.text.indexOf(footer.urlText!!) >= 0
            val start = if (!found) 0 else footer.text.indexOf(footer.urlText!!)
            val end = if (!found) footer.text.length else footer.text.indexOf(
                footer.urlText!!
            ).run {
                // end is start plus the urlText length, e.g. "see here" with urlText "here" spans
                // 4 to 8.
                this + footer.urlText!!.length
            }

            text.applyClickSpan(start, end) { callback.invoke(footer) }
        }

        // Color covers the whole line, including the clickable part.
        text.applyForegroundColor(ctx.getColor(colorResId), 0, footer.text.length)
        text
    }.toMutableList()

    // Fails on an empty footer list; at least one footer is required.
    var spans: CharSequence = colorValue[0]

    colorValue.removeAt(0)

    // Joins the lines with newlines while keeping each line's spans.
    while (colorValue.size > 0) {
        spans = TextUtils.concat(spans, "\n", colorValue[0])
        colorValue.removeAt(0)
    }

    target.setText(spans, TextView.BufferType.SPANNABLE)
    // LinkMovementMethod is needed for click spans to receive taps.
    target.movementMethod = android.text.method.LinkMovementMethod.getInstance()
}

/** Builds a [UsageReport] from this usage-report post item. */
fun UsageReportPost.toUsageReport() =
    UsageReport(
        id,
        name,
        icon,
        timestamp,
        format,
        usageReport
    )
