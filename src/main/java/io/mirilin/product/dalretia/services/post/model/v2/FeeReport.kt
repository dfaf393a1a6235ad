/*
 * Models a fee-report post: the shared post fields go to Post, and the nested Report holds the
 * report body read by the JSON adapters. Report derives two display values from its raw fields and
 * recomputes both on every read.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeeReport(
    id: String,
    name: String,
    icon: String,
    publishedAt: Long,
    format: PostFormat,
    val report: Report
) : Post(id, name, icon, publishedAt, format) {

    @JsonClass(generateAdapter = true)
    class Report(
        val type: ReportType,
        val title: String,
        val deviceName: String?,
        val company: String?,
        val planName: String?,
        val planDetail: PlanDetail?,
        val usageFee: String?,
        val periodLabel: String?,
        val periods: List<Period>? = null,
        val usageRatio: String,
        val usageLabel: String? = null,
        val totalFee: LabelValuePair,
        val budget: LabelValuePair,
        val footer: List<ReportFooter>
    ) {
        /**
         * Parses usageRatio as the share used and returns the share left, clamped to 0..1: "0.25"
         * gives 0.75, "1.5" gives 0 and "-0.2" gives 1. Text that does not parse counts as 0, so
         * it also gives 1.
         */
        val leftUsageRatio: Float
            get() {
                val ratio = usageRatio.toFloatOrNull() ?: 0.0f
                if (ratio >= 1.0f) {
                    return 0.0f
                }
                return if (ratio <= 0.0f) {
                    1.0f
                } else {
                    1.0f - ratio
                }
            }

        /**
         * Each non-null part among device, company, plan name and contract is followed by a
         * newline, and the basic fee comes last with none. With deviceName "X", planName "Y" and
         * no basic fee the result is "X\nY\n"; with every part null it is empty.
         */
        val planDescription: String
            get() = buildString {
                deviceName?.let {
                    append(it)
                    append('\n')
                }
                company?.let {
                    append(it)
                    append('\n')
                }
                planName?.let {
                    append(it)
                    append('\n')
                }
                planDetail?.contract?.let {
                    append(it)
                    append('\n')
                }
                planDetail?.basicFee?.let { append(it) }
            }
    }
}
