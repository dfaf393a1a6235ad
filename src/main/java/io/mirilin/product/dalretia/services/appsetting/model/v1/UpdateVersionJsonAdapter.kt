/*
 * Converts UpdateVersion to and from a JSON object with latestVer and minVer keys. fromJson
 * records which keys appeared in a bit mask. If both did, it calls the constructor directly;
 * otherwise it hands the mask to the Kotlin defaults constructor, so absent keys take their
 * declared defaults. toJson always writes both keys.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateVersionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateVersion>() {
  /**
   * Index order must match the when branches in fromJson: 0 is latestVer, 1 is minVer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latestVer", "minVer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "latestVersion")

  @Volatile
  private var constructorRef: Constructor<UpdateVersion>? = null

  override fun toString(): String = "GeneratedJsonAdapter(UpdateVersion)"

  override fun fromJson(reader: JsonReader): UpdateVersion {
    var latestVersion: String? = null
    var minVersion: String? = null
    // Each key that is read clears its bit, and any bit still set tells the defaults constructor
    // to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws even though the property has a default, and a repeated
          // key keeps its last value.
          latestVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersion", "latestVer",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          minVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minVersion", "minVer", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing both bits gives 0xfffffffc. With only minVer present, mask0 is 0xfffffffd and bit 0
    // stays set, so the reflective path below supplies latestVersion's default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdateVersion(
          latestVersion = latestVersion as String,
          minVersion = minVersion as String
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<UpdateVersion> = this.constructorRef ?:
        UpdateVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(latestVersion, minVersion, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UpdateVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latestVer")
    stringAdapter.toJson(writer, value_.latestVersion)
    writer.name("minVer")
    stringAdapter.toJson(writer, value_.minVersion)
    writer.endObject()
  }
}
