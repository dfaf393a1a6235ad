/*
 * Maps NDEvent.Parameter to and from a JSON object holding a template string and a conditions
 * array. Reading hands the array to a List<NDEvent.Condition> adapter from Moshi. Writing builds
 * each condition by hand as a one-key object named by the operator's serializedName.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvent

class NDEventParameterAdapter {

    val jsonNames = JsonReader.Options.of("template", "conditions")

    @FromJson
    fun fromNDEventParameterJson(
        reader: JsonReader,
        conditionAdapter: JsonAdapter<List<NDEvent.Condition>>,
    ): NDEvent.Parameter? {
        var template: String? = null
        // Starts empty, so a missing or null conditions entry still yields a Parameter; only
        // template is required.
        var conditions: List<NDEvent.Condition> = emptyList()

        with(reader) {
            beginObject()
            while (hasNext()) {
                when (selectName(jsonNames)) {
                    0 -> template = nextString()
                    1 -> conditions = conditionAdapter.fromJson(this) ?: emptyList()
                    else -> skipNameAndValue()
                }
            }
            endObject()
        }

        return if (template != null) {
            NDEvent.Parameter(
                template = template!!,
                conditions = conditions
            )
        } else {
            null
        }
    }

    @ToJson
    fun toNDEventParameterJson(
        writer: JsonWriter,
        parameter: NDEvent.Parameter
    ) {
        writer.beginObject()

        writer.name("template").value(parameter.template)

        // name and beginArray hand back the same writer, so conditionArrayWriter is writer itself.
        // Each condition becomes an object like {"gt": 5} when serializedName is "gt" and value is
        // 5.
        val conditionArrayWriter = writer.name("conditions").beginArray()
        parameter.conditions.forEach {
            conditionArrayWriter.beginObject()
            conditionArrayWriter.name(it.operator.serializedName).value(it.value)
            conditionArrayWriter.endObject()
        }
        conditionArrayWriter.endArray()

        writer.endObject()
    }
}
