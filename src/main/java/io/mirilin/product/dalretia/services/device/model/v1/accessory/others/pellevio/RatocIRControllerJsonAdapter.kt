/*
 * Converts RatocIRController to and from JSON with keys model, mac, name and ecDevices. model may
 * be absent, in which case the class's own Kotlin default is used through a reflective constructor
 * call. mac and ecDevices must be present and non-null; name may be null or missing. The
 * constructor found by reflection is cached in constructorRef and reused by later calls.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.others.pellevio

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.lang.reflect.Constructor

class RatocIRControllerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RatocIRController>() {
  private val options: JsonReader.Options = JsonReader.Options.of("model", "mac", "name",
      "ecDevices")

  private val nDDeviceModelAdapter: JsonAdapter<NDDeviceModel> =
      moshi.adapter(NDDeviceModel::class.java, emptySet(), "model")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mac")

  /**
   * Unlike stringAdapter, this one accepts and yields null, so a JSON null for name is stored as
   * is instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Decodes each list element with whatever adapter Moshi holds for RatocEcDevice; an explicit
   * null list is rejected in fromJson.
   */
  private val listOfRatocEcDeviceAdapter: JsonAdapter<List<RatocEcDevice>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RatocEcDevice::class.java),
      emptySet(), "ecDevices")

  @Volatile
  private var constructorRef: Constructor<RatocIRController>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RatocIRController)"

  override fun fromJson(reader: JsonReader): RatocIRController {
    // Bit 0 stands for model and starts set, meaning "use the default". Example: -1 has every bit
    // set, and after model is read it becomes 0xfffffffe, which is -2.
    var mask0 = -1
    var model: NDDeviceModel? = null
    var mac: String? = null
    var name: String? = null
    var ecDevices: List<RatocEcDevice>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          model = nDDeviceModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model",
              "model", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> mac = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac", reader)
        // No null check, so name stays null when the key is missing or holds a JSON null.
        2 -> name = nullableStringAdapter.fromJson(reader)
        3 -> ecDevices = listOfRatocEcDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "ecDevices", "ecDevices", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals -2 only when the model branch ran, and that branch assigns a non-null value, so
    // the cast below cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RatocIRController(
          model = model as NDDeviceModel,
          mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
          name = name,
          ecDevices = ecDevices ?: throw Util.missingProperty("ecDevices", "ecDevices", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: RatocIRController::class.java.getDeclaredConstructor(NDDeviceModel::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored so later parses that lack model skip the getDeclaredConstructor lookup.
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          model,
          mac ?: throw Util.missingProperty("mac", "mac", reader),
          name,
          ecDevices ?: throw Util.missingProperty("ecDevices", "ecDevices", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four keys, model included, even when model came from its default while parsing.
   */
  override fun toJson(writer: JsonWriter, value_: RatocIRController?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    nDDeviceModelAdapter.toJson(writer, value_.model)
    writer.name("mac")
    stringAdapter.toJson(writer, value_.mac)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("ecDevices")
    listOfRatocEcDeviceAdapter.toJson(writer, value_.ecDevices)
    writer.endObject()
  }
}
