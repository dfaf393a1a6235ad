/*
 * Converts PlanDetail to and from JSON with two optional string keys, contract and basicFee.
 * Unlike the adapters with required fields, fromJson never fails on a missing or null key; that
 * field just stays null. Unknown keys are skipped, and toJson writes both keys in a fixed order.
 */
package io.mirilin.product.dalretia.services.post.model.v2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlanDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PlanDetail>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contract", "basicFee")

    /**
     * The String adapter from Moshi accepts a JSON null and returns null, so no null check follows
     * each read.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contract")

    public override fun fromJson(reader: JsonReader): PlanDetail {
        var contract: String? = null
        var basicFee: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contract = nullableStringAdapter.fromJson(reader)
                1 -> basicFee = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlanDetail(
                contract = contract,
                basicFee = basicFee
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlanDetail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contract")
        // A null field is written as a JSON null value. If the writer's serializeNulls setting is
        // off, Moshi leaves out the name as well.
        nullableStringAdapter.toJson(writer, value_.contract)
        writer.name("basicFee")
        nullableStringAdapter.toJson(writer, value_.basicFee)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PlanDetail").append(')')
    }
}
