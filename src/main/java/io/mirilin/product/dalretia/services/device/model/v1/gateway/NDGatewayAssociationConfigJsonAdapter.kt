/*
 * Converts NDGatewayAssociationConfig to and from a JSON object with the keys profileId, pid and
 * name. fromJson records in a bit mask which of profileId and pid were present. If both were
 * present, it calls the constructor directly. Otherwise it goes through the Kotlin synthetic
 * constructor, which fills in parameter defaults; that constructor is looked up by reflection and
 * then cached.
 */
package io.mirilin.product.dalretia.services.device.model.v1.gateway

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NDGatewayAssociationConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NDGatewayAssociationConfig>() {
  /**
   * The order of these keys fixes the indices that selectName returns (0, 1, 2); any other key
   * gives -1.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "profileId",
      "pid",
      "name",
    )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "profileId")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NDGatewayAssociationConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NDGatewayAssociationConfig)"

  override fun fromJson(reader: JsonReader): NDGatewayAssociationConfig {
    reader.beginObject()
    var profileId: String? = null
    var pid: String? = null
    var name: String? = null
    // Bit 0 stands for profileId and bit 1 for pid. A bit is cleared when its key is read, even if
    // the value is null.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          profileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          pid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> name = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are present, -1 with bits 0 and 1 cleared is 0xfffffffc. When pid is absent,
    // the mask stays 0xfffffffd and the defaults path is taken.
    if (mask0 == 0xfffffffc.toInt()) {
      return NDGatewayAssociationConfig(
        profileId = profileId,
        pid = pid,
        name = name ?: throw Util.missingProperty("name", "name", reader)
      )
    } else {
      val localConstructor: Constructor<NDGatewayAssociationConfig> = this.constructorRef ?:
          NDGatewayAssociationConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the constructor which defaults to apply. A missing name fails
      // on either path.
      return localConstructor.newInstance(profileId, pid, name ?: throw Util.missingProperty("name", "name",
          reader), mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NDGatewayAssociationConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("profileId")
    nullableStringAdapter.toJson(writer, value_.profileId)
    writer.name("pid")
    nullableStringAdapter.toJson(writer, value_.pid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
