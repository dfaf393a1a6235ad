/*
 * Reads and writes the Info snapshot as a JSON object with previous, current and generatedAt.
 * Every field is optional: absent keys and explicit nulls both yield null, so {} becomes
 * Info(null, null, null). previous and current share one Usage adapter, and unknown keys are
 * skipped. Writing passes all three names to the writer in that order.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.taipower

import com.squareup.moshi.Moshi

class NDTaipowerDashboardInfo_InfoJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<NDTaipowerDashboardInfo.Info>() {
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("previous", "current", "generatedAt")

  private val nullableUsageAdapter: com.squareup.moshi.JsonAdapter<NDTaipowerDashboardInfo.Info.Usage?>
      = moshi.adapter(NDTaipowerDashboardInfo.Info.Usage::class.java, emptySet(), "previous")

  /**
   * Long::class.javaObjectType asks Moshi for the boxed Long adapter, which accepts a JSON null
   * for generatedAt; the primitive long adapter would reject null.
   */
  private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "generatedAt")

  public override fun toString(): String = "GeneratedJsonAdapter(NDTaipowerDashboardInfo.Info)"

  public override fun fromJson(reader: com.squareup.moshi.JsonReader): NDTaipowerDashboardInfo.Info {
    var previous: NDTaipowerDashboardInfo.Info.Usage? = null
    var current: NDTaipowerDashboardInfo.Info.Usage? = null
    var generatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> previous = nullableUsageAdapter.fromJson(reader)
        1 -> current = nullableUsageAdapter.fromJson(reader)
        // generatedAt must be a JSON number that fits a Long, and a fractional or out-of-range
        // value makes the reader throw.
        2 -> generatedAt = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NDTaipowerDashboardInfo.Info(
        previous = previous,
        current = current,
        generatedAt = generatedAt
    )
  }

  public override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: NDTaipowerDashboardInfo.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previous")
    nullableUsageAdapter.toJson(writer, value_.previous)
    writer.name("current")
    nullableUsageAdapter.toJson(writer, value_.current)
    writer.name("generatedAt")
    nullableLongAdapter.toJson(writer, value_.generatedAt)
    writer.endObject()
  }
}
