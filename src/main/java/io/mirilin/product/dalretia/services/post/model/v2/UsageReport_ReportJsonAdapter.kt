/*
 * Converts a UsageReport.Report to and from a JSON object with sixteen keys. fromJson matches each
 * key against options, reads it with a typed adapter and skips unknown keys. Most properties are
 * required and non-null. total, periods, previous, footer and locationKey are nullable and have
 * defaults, and mask0 records which of them appeared. If all five appeared, the primary
 * constructor is called directly. Otherwise the synthetic defaults constructor is found by
 * reflection, cached in constructorRef, and called with the mask. toJson writes all sixteen keys
 * in the same order as options.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.util.AppUtils
import java.lang.reflect.Constructor

// Generated JSON adapter for UsageReport.Report.
class UsageReport_ReportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsageReport.Report>() {
    /**
     * Each name's index in this list is the selectName result that fromJson's when branches match,
     * and it also equals that property's constructor parameter index. This is why the mask bits
     * for total (3), periods (4), previous (13), footer (14) and locationKey (15) line up with the
     * defaults constructor.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "title",
            "deviceName",
            "total",
            "periods",
            "model",
            "deviceUuid",
            "startTime",
            "periodType",
            "periodLength",
            "language",
            "imageUrl",
            "current",
            "previous",
            "footer",
            "locationKey",
        )

    /**
     * The ReportType adapter decodes type; fromJson turns a JSON null into unexpectedNull because
     * type is required.
     */
    private val reportTypeAdapter: JsonAdapter<ReportType> = moshi.adapter(ReportType::class.java, emptySet(), "type")

    /**
     * One String adapter is shared by title, deviceName, deviceUuid, periodType, periodLength,
     * language and imageUrl. Each of their branches throws unexpectedNull on a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Used only for total, where a JSON null is kept as null instead of rejected.
     */
    private val nullableListOfLabelValuePairAdapter: JsonAdapter<List<LabelValuePair>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LabelValuePair::class.java),
            emptySet(),
            "total",
        )

    /**
     * Used only for periods; a JSON null is stored as null and still counts as present in mask0.
     */
    private val nullableListOfLabelValuesPairAdapter: JsonAdapter<List<LabelValuesPair>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LabelValuesPair::class.java),
            emptySet(),
            "periods",
        )

    private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> = moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

    /**
     * A primitive long adapter for startTime; fromJson keeps startTime as a nullable local so that
     * an absent key can be reported by missingProperty.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    /**
     * It is built for the same element type as the total adapter, but current is required:
     * fromJson rejects a JSON null with unexpectedNull and a missing key with missingProperty.
     */
    private val listOfLabelValuePairAdapter: JsonAdapter<List<LabelValuePair>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, LabelValuePair::class.java),
            emptySet(),
            "current",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "previous",
        )

    private val nullableListOfReportFooterAdapter: JsonAdapter<List<ReportFooter>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ReportFooter::class.java),
            emptySet(),
            "footer",
        )

    /**
     * Used only for locationKey, the one nullable String property; the other String properties use
     * stringAdapter and reject null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "locationKey")

    /**
     * Cached after the first decode that needs defaults; the volatile write makes it visible to
     * other threads, and concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UsageReport.Report>? = null

    override fun toString(): String = AppUtils.prefixWithInt(40, "GeneratedJsonAdapter(UsageReport.Report)")

    override fun fromJson(reader: JsonReader): UsageReport.Report {
        // All bits start set. A branch clears a bit only for a property that has a default, so
        // after the loop every set bit in the low 16 marks a parameter whose default the
        // constructor must supply.
        var mask0 = -1
        var type: ReportType? = null
        var title: String? = null
        var deviceName: String? = null
        var total: List<LabelValuePair>? = null
        var periods: List<LabelValuesPair>? = null
        var model: NDDeviceModel? = null
        var deviceUuid: String? = null
        // This is nullable while decoding even though the property is a primitive long; null here
        // means the key never appeared.
        var startTime: Long? = null
        var periodType: String? = null
        var periodLength: String? = null
        var language: String? = null
        var imageUrl: String? = null
        var current: List<LabelValuePair>? = null
        var previous: List<String>? = null
        var footer: List<ReportFooter>? = null
        var locationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type =
                        reportTypeAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "type",
                                "type",
                                reader,
                            )

                1 ->
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )

                2 ->
                    deviceName =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "deviceName",
                                "deviceName",
                                reader,
                            )

                // total accepts a JSON null. Both null and a list clear bit 3, so an explicit null
                // overrides the default instead of falling back to it.
                3 -> {
                    total = nullableListOfLabelValuePairAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    periods = nullableListOfLabelValuesPairAdapter.fromJson(reader)
                    // 0x10 is bit 4, the periods parameter position.
                    mask0 = mask0 and 0x10.inv()
                }

                5 ->
                    model =
                        nDDeviceModelAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "model",
                                "model",
                                reader,
                            )

                6 ->
                    deviceUuid =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "deviceUuid",
                                "deviceUuid",
                                reader,
                            )

                7 ->
                    startTime =
                        longAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "startTime",
                                "startTime",
                                reader,
                            )

                8 ->
                    periodType =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "periodType",
                                "periodType",
                                reader,
                            )

                9 ->
                    periodLength =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "periodLength",
                                "periodLength",
                                reader,
                            )

                10 ->
                    language =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "language",
                                "language",
                                reader,
                            )

                11 ->
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "imageUrl",
                                "imageUrl",
                                reader,
                            )

                // current is required and has no mask bit, so its absence is caught only after the
                // loop by missingProperty.
                12 ->
                    current =
                        listOfLabelValuePairAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "current",
                                "current",
                                reader,
                            )

                // 0x2000 is bit 13, the previous parameter position; an explicit JSON null is
                // stored and clears the bit.
                13 -> {
                    previous = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                // 0x4000 is bit 14, the footer parameter position.
                14 -> {
                    footer = nullableListOfReportFooterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                // 0x8000 is bit 15, the locationKey parameter position.
                15 -> {
                    locationKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                -1 -> {
                    // Skipping both the name and the value lets unknown keys be ignored without
                    // losing alignment with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // After endObject, required properties that never appeared are still null, and they are
        // reported below in parameter order. The first missing one is the one named in the
        // exception.
        reader.endObject()
        // Every property with a default value was read: use the primary constructor directly.
        if (mask0 == 0xffff1fe7.toInt()) {
            // On this path the nullable defaulted properties are passed exactly as read, which may
            // include null values from explicit JSON nulls.
            return UsageReport.Report(
                type = type ?: throw missingProperty("type", "type", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                deviceName = deviceName ?: throw missingProperty("deviceName", "deviceName", reader),
                total = total,
                periods = periods,
                model = model ?: throw missingProperty("model", "model", reader),
                deviceUuid = deviceUuid ?: throw missingProperty("deviceUuid", "deviceUuid", reader),
                startTime = startTime ?: throw missingProperty("startTime", "startTime", reader),
                periodType = periodType ?: throw missingProperty("periodType", "periodType", reader),
                periodLength = periodLength ?: throw missingProperty("periodLength", "periodLength", reader),
                language = language ?: throw missingProperty("language", "language", reader),
                imageUrl = imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
                current = current ?: throw missingProperty("current", "current", reader),
                previous = previous,
                footer = footer,
                locationKey = locationKey,
            )
        } else {
            // The parameter list must match the primary constructor exactly: sixteen parameters in
            // declaration order, with List erased to its raw class and startTime as primitive
            // long, then the Int mask and the marker. Any mismatch throws NoSuchMethodException.
            val localConstructor: Constructor<UsageReport.Report> =
                this.constructorRef ?: UsageReport.Report::class.java.getDeclaredConstructor(
                    ReportType::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    NDDeviceModel::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // For example, JSON with "total": null and no periods, previous, footer or locationKey
            // keys gives mask0 = -1 with only bit 3 cleared (0xfffffff7). total is then null,
            // while periods, previous, footer and locationKey take their declared defaults.
            return localConstructor.newInstance(
                type ?: throw missingProperty("type", "type", reader),
                title ?: throw missingProperty("title", "title", reader),
                deviceName ?: throw missingProperty("deviceName", "deviceName", reader),
                total,
                periods,
                model ?: throw missingProperty("model", "model", reader),
                deviceUuid ?: throw missingProperty("deviceUuid", "deviceUuid", reader),
                startTime ?: throw missingProperty("startTime", "startTime", reader),
                periodType ?: throw missingProperty("periodType", "periodType", reader),
                periodLength ?: throw missingProperty("periodLength", "periodLength", reader),
                language ?: throw missingProperty("language", "language", reader),
                imageUrl ?: throw missingProperty("imageUrl", "imageUrl", reader),
                current ?: throw missingProperty("current", "current", reader),
                previous,
                footer,
                locationKey,
                mask0,
                null,
            )
        }
    }

    /**
     * A null report is rejected; wrap the adapter with nullSafe to write a JSON null in its place.
     */
    override fun toJson(writer: JsonWriter, value_: UsageReport.Report?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Nullable properties that are null are
        // passed to their adapters as null, and whether the name is then emitted depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        reportTypeAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("total")
        nullableListOfLabelValuePairAdapter.toJson(writer, value_.total)
        writer.name("periods")
        nullableListOfLabelValuesPairAdapter.toJson(writer, value_.periods)
        writer.name("model")
        nDDeviceModelAdapter.toJson(writer, value_.model)
        writer.name("deviceUuid")
        stringAdapter.toJson(writer, value_.deviceUuid)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("periodType")
        stringAdapter.toJson(writer, value_.periodType)
        writer.name("periodLength")
        stringAdapter.toJson(writer, value_.periodLength)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("current")
        // current goes through the non-null list adapter, while total above uses the nullable one,
        // in line with the two properties' types.
        listOfLabelValuePairAdapter.toJson(writer, value_.current)
        writer.name("previous")
        nullableListOfStringAdapter.toJson(writer, value_.previous)
        writer.name("footer")
        nullableListOfReportFooterAdapter.toJson(writer, value_.footer)
        writer.name("locationKey")
        // locationKey is the last key, so a new property added to the model must also be added
        // here, in options, in fromJson and in the reflective parameter list.
        nullableStringAdapter.toJson(writer, value_.locationKey)
        writer.endObject()
    }
}
