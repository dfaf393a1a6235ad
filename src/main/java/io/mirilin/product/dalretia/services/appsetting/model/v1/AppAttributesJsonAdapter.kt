/*
 * Reads and writes AppAttributes as a JSON object with two list fields, handing each list to an
 * adapter obtained from Moshi. While reading, fromJson records in a bitmask which fields were
 * present. If both were present, it calls the primary constructor directly. Otherwise it looks up
 * the defaults constructor by reflection, caches it, and passes the mask so that each missing list
 * gets its empty default. toJson always writes both fields.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<AppAttributes>() {
    /**
     * selectName returns the position of a name in this list, so the 0 and 1 branches below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableDevices", "ioeServiceSolutions")
    private val listOfNDAvailableDeviceAdapter: JsonAdapter<List<NDAvailableDevice>> = moshi.adapter(Types.newParameterizedType(List::class.java, NDAvailableDevice::class.java), emptySet(), "availableDevices")
    private val listOfIoeServiceSolutionAdapter: JsonAdapter<List<IoeServiceSolution>> = moshi.adapter(Types.newParameterizedType(List::class.java, IoeServiceSolution::class.java), emptySet(), "ioeServiceSolutions")
    @Volatile
    private var constructorRef: Constructor<AppAttributes>? = null
    override fun fromJson(reader: JsonReader): AppAttributes {
        var list: List<NDAvailableDevice>?
        var solutions: List<IoeServiceSolution>?
        list = null
        solutions = null
        reader.beginObject()
        // Each set bit marks a property that was not read, so its default value is used
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfNDAvailableDeviceAdapter.fromJson(reader)
                    if (list == null) {
                        // An explicit JSON null is rejected here instead of falling back to the
                        // empty default, because only a missing key clears no bit.
                        throw Util.unexpectedNull("availableDevices", "availableDevices", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    solutions = listOfIoeServiceSolutionAdapter.fromJson(reader)
                    if (solutions == null) {
                        throw Util.unexpectedNull("ioeServiceSolutions", "ioeServiceSolutions", reader)
                    }
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, which means both fields were read. For example, if
        // only availableDevices arrives, the mask is -2, and the reflective path runs with bit 1
        // set.
        if (mask == (-4)) {
            return AppAttributes(list as List<NDAvailableDevice>, solutions as List<IoeServiceSolution>)
        } else {
            val constructor = constructorRef ?: run {
                // The signature is the two lists, the Int mask of missing properties, and Moshi's
                // marker type; this is the form Kotlin emits for constructors with default
                // arguments.
                val constructor = AppAttributes::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
                constructor
            }
            // The trailing null fills the marker parameter. Any list still null at this point has
            // its bit set, so its default replaces it.
            return constructor.newInstance(list, solutions,  mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppAttributes?) {
        if (value_ == null) {
            // A null root value is refused; callers who need to write null must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableDevices")
        listOfNDAvailableDeviceAdapter.toJson(writer, value_.availableDevices)
        writer.name("ioeServiceSolutions")
        listOfIoeServiceSolutionAdapter.toJson(writer, value_.ioeServiceSolutions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppAttributes)"
    }
}
