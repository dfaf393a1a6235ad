/*
 * Converts FeeReport.Report to and from a JSON object with fourteen keys. type, title, usageRatio,
 * totalFee, budget and footer are required, and the rest may be null or absent. fromJson uses an
 * int mask to record which of the two parameters with Kotlin defaults, periods and usageLabel,
 * actually appeared. It then calls either the primary constructor or, by reflection, Kotlin's
 * synthetic constructor for default arguments, which fills in the missing ones. That reflected
 * constructor is cached in a volatile field shared by all calls on this adapter. toJson writes the
 * keys in declaration order and hands null optional values to their nullable adapters.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util.AppUtils

/**
 * JsonAdapter for [FeeReport.Report].
 */
class FeeReport_ReportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeeReport.Report>() {

    /**
     * The index order must match the when branches in fromJson and the bits cleared in mask:
     * periods is index 8 and usageLabel is index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "deviceName",
        "company",
        "planName",
        "planDetail",
        "usageFee",
        "periodLabel",
        "periods",
        "usageRatio",
        "usageLabel",
        "totalFee",
        "budget",
        "footer"
    )

    private val reportTypeAdapter: JsonAdapter<ReportType> = moshi.adapter(
        ReportType::class.java,
        emptySet(),
        "type"
    )

    /**
     * Used for the required strings title and usageRatio; the callers reject a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    /**
     * Same type as stringAdapter; its callers differ only in that they accept a null result for
     * the optional strings.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "deviceName"
    )

    private val nullablePlanDetailAdapter: JsonAdapter<PlanDetail> = moshi.adapter(
        PlanDetail::class.java,
        emptySet(),
        "planDetail"
    )

    /**
     * Built with Types.newParameterizedType so that Moshi resolves an adapter for the element type
     * Period rather than a raw List.
     */
    private val nullableListOfPeriodAdapter: JsonAdapter<List<Period>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Period::class.java),
        emptySet(),
        "periods"
    )

    private val labelValuePairAdapter: JsonAdapter<LabelValuePair> = moshi.adapter(
        LabelValuePair::class.java,
        emptySet(),
        "totalFee"
    )

    private val listOfReportFooterAdapter: JsonAdapter<List<ReportFooter>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ReportFooter::class.java),
        emptySet(),
        "footer"
    )

    /**
     * Caches the synthetic constructor after its first reflective lookup. Volatile makes a stored
     * value visible to other threads. Two threads racing on the first lookup just fetch the same
     * constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<FeeReport.Report>? = null

    override fun fromJson(reader: JsonReader): FeeReport.Report {
        var type: ReportType? = null
        var title: String? = null
        var deviceName: String? = null
        var company: String? = null
        var planName: String? = null
        var planDetail: PlanDetail? = null
        var usageFee: String? = null
        var periodLabel: String? = null
        var periods: List<Period>? = null
        var usageRatio: String? = null
        var usageLabel: String? = null
        var totalFee: LabelValuePair? = null
        var budget: LabelValuePair? = null
        var footer: List<ReportFooter>? = null
        // A set bit i means parameter i should take its Kotlin default. Starting from all ones,
        // each key that has a default clears its bit when it is seen.
        var mask = -1 // 0xFFFFFFFF

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = reportTypeAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    deviceName = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    company = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    planName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    planDetail = nullablePlanDetailAdapter.fromJson(reader)
                }
                6 -> {
                    usageFee = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    periodLabel = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    periods = nullableListOfPeriodAdapter.fromJson(reader)
                    // -257 has every bit set except bit 8 (value 256), so this marks periods as
                    // supplied, even when its JSON value is null.
                    mask = mask and -257
                }
                9 -> {
                    usageRatio = stringAdapter.fromJson(reader)
                    if (usageRatio == null) {
                        throw Util.unexpectedNull("usageRatio", "usageRatio", reader)
                    }
                }
                10 -> {
                    usageLabel = nullableStringAdapter.fromJson(reader)
                    // -1025 clears bit 10 (value 1024), which marks usageLabel as supplied.
                    mask = mask and -1025
                }
                11 -> {
                    totalFee = labelValuePairAdapter.fromJson(reader)
                    if (totalFee == null) {
                        throw Util.unexpectedNull("totalFee", "totalFee", reader)
                    }
                }
                12 -> {
                    budget = labelValuePairAdapter.fromJson(reader)
                    if (budget == null) {
                        throw Util.unexpectedNull("budget", "budget", reader)
                    }
                }
                13 -> {
                    footer = listOfReportFooterAdapter.fromJson(reader)
                    if (footer == null) {
                        throw Util.unexpectedNull("footer", "footer", reader)
                    }
                }
            }
        }
        reader.endObject()

        // -1281 is all ones minus 256 and 1024, so this holds only when both periods and
        // usageLabel appeared. Every argument is then known, and the primary constructor is called
        // without reflection.
        if (mask == -1281) {
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (usageRatio == null) {
                throw Util.missingProperty("usageRatio", "usageRatio", reader)
            }
            if (totalFee == null) {
                throw Util.missingProperty("totalFee", "totalFee", reader)
            }
            if (budget == null) {
                throw Util.missingProperty("budget", "budget", reader)
            }
            if (footer == null) {
                throw Util.missingProperty("footer", "footer", reader)
            }

            return FeeReport.Report(
                type = type,
                title = title,
                deviceName = deviceName,
                company = company,
                planName = planName,
                planDetail = planDetail,
                usageFee = usageFee,
                periodLabel = periodLabel,
                periods = periods,
                usageRatio = usageRatio,
                usageLabel = usageLabel,
                totalFee = totalFee,
                budget = budget,
                footer = footer
            )
        }

        // Reached when at least one key with a default was absent. The synthetic constructor takes
        // the fourteen fields plus the mask and a marker. The lookup happens before the
        // required-field checks below, so a missing required key still triggers it when the cache
        // is empty.
        val constructor = constructorRef ?: FeeReport.Report::class.java.getDeclaredConstructor(
            ReportType::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            PlanDetail::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            LabelValuePair::class.java,
            LabelValuePair::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
            constructorRef = it
        }

        // Required fields are checked again on this path, because the earlier checks ran only
        // inside the all-present branch.
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (usageRatio == null) {
            throw Util.missingProperty("usageRatio", "usageRatio", reader)
        }
        if (totalFee == null) {
            throw Util.missingProperty("totalFee", "totalFee", reader)
        }
        if (budget == null) {
            throw Util.missingProperty("budget", "budget", reader)
        }
        if (footer == null) {
            throw Util.missingProperty("footer", "footer", reader)
        }

        // Passes the mask so that Kotlin replaces each parameter whose bit is still set with its
        // default, and null for the marker. Parameters without defaults ignore their bits, so the
        // bits left set for required fields have no effect.
        return constructor.newInstance(
            type,
            title,
            deviceName,
            company,
            planName,
            planDetail,
            usageFee,
            periodLabel,
            periods,
            usageRatio,
            usageLabel,
            totalFee,
            budget,
            footer,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeeReport.Report?) {
        // Writing a null Report is refused; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        reportTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value_.deviceName)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("planName")
        nullableStringAdapter.toJson(writer, value_.planName)
        writer.name("planDetail")
        nullablePlanDetailAdapter.toJson(writer, value_.planDetail)
        writer.name("usageFee")
        nullableStringAdapter.toJson(writer, value_.usageFee)
        writer.name("periodLabel")
        nullableStringAdapter.toJson(writer, value_.periodLabel)
        writer.name("periods")
        // periods and usageLabel are handed to their adapters even when null, since toJson does
        // not look at defaults. Whether the null reaches the output depends on the writer's null
        // setting.
        nullableListOfPeriodAdapter.toJson(writer, value_.periods)
        writer.name("usageRatio")
        stringAdapter.toJson(writer, value_.usageRatio)
        writer.name("usageLabel")
        nullableStringAdapter.toJson(writer, value_.usageLabel)
        writer.name("totalFee")
        labelValuePairAdapter.toJson(writer, value_.totalFee)
        writer.name("budget")
        labelValuePairAdapter.toJson(writer, value_.budget)
        writer.name("footer")
        listOfReportFooterAdapter.toJson(writer, value_.footer)
        writer.endObject()
    }

    override fun toString(): String {
        // The number passed equals the label's length, 38 characters.
        return AppUtils.buildString(38, "GeneratedJsonAdapter(FeeReport.Report)")
    }
}
