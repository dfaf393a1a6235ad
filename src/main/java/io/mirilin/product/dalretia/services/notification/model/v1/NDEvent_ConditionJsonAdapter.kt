/*
 * Reads and writes a Condition as a JSON object with "operator" and "value" keys, using one
 * adapter per field that is obtained from the Moshi instance at construction. Unknown keys are
 * skipped. A key given as JSON null, or a key absent from the object, makes reading fail rather
 * than produce a partial Condition.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NDEvent_ConditionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDEvent.Condition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operator", "value")

  private val operatorAdapter: JsonAdapter<NDEvent.Condition.Operator> =
      moshi.adapter(NDEvent.Condition.Operator::class.java, emptySet(), "operator")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "value")

  public override fun toString(): String = "GeneratedJsonAdapter(" + "NDEvent.Condition" + ")"

  public override fun fromJson(reader: JsonReader): NDEvent.Condition {
    var operator: NDEvent.Condition.Operator? = null
    var value_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for operator, 1 for value) or -1 for any
      // other key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> operator = operatorAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("operator_", "operator", reader)
        1 -> value_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after the whole object is consumed, so {"value": 3} fails here with
    // a missing-property error for operator.
    return NDEvent.Condition(
        operator = operator ?: throw Util.missingProperty("operator_", "operator", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NDEvent.Condition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operator")
    operatorAdapter.toJson(writer, value_.operator)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
