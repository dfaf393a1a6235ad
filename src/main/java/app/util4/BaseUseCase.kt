/*
 * Groups an abstract base, whose subclasses publish state into LiveData and decode metadata
 * buffers, with a companion of stateless helpers. The companion parses numbers and query strings,
 * formats temperatures, device names and certificate pins, reads navigation arguments from a
 * Bundle, resolves Hilt components, compares and prints array ranges, and queries Kotlin
 * reflection descriptors. The number helpers share one path: NumberFormat for Locale.US parses the
 * text, the result goes through its string form into a BigDecimal, and that is narrowed to the
 * wanted type. On failure they print the stack trace and return null or the caller's fallback. The
 * nullable lazyInstance field is the companion's only mutable state.
 */
package app.util4

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import app.devicesetup.actions.ValueMapper
import app.gateway.callbacks.ServiceDetailActivityArgs
import app.timing.AppLogger
import app.binding.ScanBleDeviceBinding
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import com.google.android.exoplayer2.metadata.Metadata
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.nio.ByteBuffer
import java.security.cert.X509Certificate
import java.text.NumberFormat
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import com.google.android.exoplayer2.metadata.MetadataInputBuffer
import app.ui.nav.NavigationHelper
import okio.ByteString.Companion.toByteString
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

/**
 * Subclasses supply publishState and decodeBuffer. decodeMetadata is the fixed entry point: it
 * checks the input buffer, then either skips it or hands it to decodeBuffer.
 */
abstract class BaseUseCase {

    /**
     * Suspending, so callers must run it inside a coroutine. Each subclass decides what is written
     * to the given MutableLiveData and what is returned, including whether the result is null.
     */
    abstract suspend fun publishState( state : Any , liveDataVal : MutableLiveData<Any> ) : Any?

    open fun decodeMetadata(inputBuffer : MetadataInputBuffer) : Metadata? {
        // The non-null assertion throws NullPointerException when the input buffer carries no
        // data, before any other check runs.
        val buffer = inputBuffer.data!!
        // The condition passed requires a buffer read from position 0, with an accessible backing
        // array that starts at array offset 0.
        AppLogger.checkArgument(
            buffer.position() == 0 && buffer.hasArray() &&
            buffer.arrayOffset() == 0)
        // Decode-only inputs give null without reaching decodeBuffer. The buffer check above still
        // runs for them, because it comes first.
        return if (inputBuffer.isDecodeOnly) {
            null
        } else {
            // Passes both the wrapper and its raw ByteBuffer, so the subclass can read flags from
            // the wrapper and bytes from the buffer without unwrapping again.
            decodeBuffer(inputBuffer, buffer)
        }
    }

    /**
     * Called only by decodeMetadata, and only for inputs that are not decode-only and whose buffer
     * passed the position, array and offset check.
     */
    abstract fun decodeBuffer(
        inputBuffer: MetadataInputBuffer,
        buffer: ByteBuffer
    ): Metadata?


    companion object {
        // @JvmField exposes this as a plain public static field with no accessor. It starts as
        // null and has no synchronization around reads or writes.
        @JvmField
        var lazyInstance : ScanBleDeviceBinding? = null
        /** Parses and returns the value in a `String` as an `Int`, or null if the value isn't parsable.  */
        @JvmStatic
        fun parseIntOrNull(value: String) : Int?
        {
            // BigDecimal.toInt drops the fraction, so "12.9" becomes 12. Values beyond the Int
            // range keep only their low 32 bits instead of failing.
            return parseBigDecimal(value)?.toInt()
        }

        @JvmStatic
        fun parseQueryParams(params: String): Map<String, String> {
            // Each "&"-separated piece goes through both mappers in turn. The result is then cast
            // to Pair, so any other element type throws ClassCastException. With toMap, a repeated
            // key keeps its last value. An empty input still yields one empty piece for the
            // mappers.
            return params.split("&")
                .asSequence()
                .map(ValueMapper(14))
                .map(ValueMapper(15)).map { it as Pair<String, String> }.toMap()
        }

        @JvmStatic
        fun parseBigDecimal(number: String): BigDecimal? {
            // NumberFormat.parse(String) reads the longest numeric prefix, so "12abc" gives 12,
            // while text with no leading number throws and yields null. "1,234.5" gives 1234.5,
            // since the US locale treats ',' as grouping. Exponent forms from Double.toString,
            // such as "1.0E10", are accepted by the BigDecimal constructor.
            return try {
                // A fixed Locale.US keeps '.' as the decimal mark whatever the device locale is.
                val result = NumberFormat.getNumberInstance(Locale.US).parse(number)
                BigDecimal(result.toString())
            } catch (ex : Exception) {
                // Catches every Exception, including ParseException and any NumberFormatException
                // from the BigDecimal constructor, and turns it into null.
                ex.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun parseNumberAs(number: String, value: Number?): Number? {
            // The runtime type of value picks the result type, and value is also the fallback. For
            // example, ("2.75", 0) gives 2 and ("2.75", 0f) gives 2.75f.
            try {
                val result = NumberFormat.getNumberInstance(Locale.US).parse(number)
                val big = BigDecimal(result.toString())
                // Types not listed here, such as Short or a null value, return value itself even
                // when parsing succeeded.
                return when (value) {
                    is Int -> big.toInt()
                    is Float -> big.toFloat()
                    is Double -> big.toDouble()
                    is Long -> big.toLong()
                    is BigInteger -> big.toBigInteger()
                    else -> value
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Reached only after an exception, so a failed parse returns the caller's value
            // unchanged.
            return value
        }

        @JvmStatic
        fun formatTemperature(temp: Float, scale: TemperatureScale): String {
            // CELSIUS formats temp as it is. Every other scale first passes temp through the
            // conversion call.
            when (scale) {
                TemperatureScale.CELSIUS ->
                {
                    val intValue = temp.toInt()
                    // Writes "temp is not a whole number" without !=. NaN fails both comparisons
                    // and falls to the integer branch, where NaN.toInt() prints 0.
                    return if (temp > intValue || temp < intValue) {
                        // Building from temp.toString() rounds the printed decimal, not the binary
                        // float. For example, 21.25f becomes "21.25", then 21.3, giving "21.3"
                        // plus the sign. 21.0f takes the other branch and gives "21" plus the
                        // sign.
                        val decimalValue = BigDecimal(temp.toString())
                            .setScale(1, RoundingMode.HALF_UP)
                            .toFloat()
                        "${decimalValue}${scale.sign}"
                    } else {
                        "${intValue}${scale.sign}"
                    }
                }

                else ->
                {
                    // The second argument, 1, is passed as is. Here the result is not rounded, so
                    // any fraction prints in full through Float.toString.
                    val convertFarToCel = util.TemperatureUtil.celsiusToFahrenheit(temp, 1)
                    val intValue = convertFarToCel.toInt()
                    // A whole result such as 70.0 prints as "70". A result of 70.5 prints as
                    // "70.5". The scale's sign is appended in both cases.
                    return if (convertFarToCel > intValue || convertFarToCel < intValue) {
                        "${convertFarToCel}${scale.sign}"
                    } else {
                        "${intValue}${scale.sign}"
                    }
                }
            }
        }

        @JvmStatic
        fun loadClass(loader: ClassLoader?, fqName: String): Class<*>? {
            return try {
                // Passing false loads the class without running its static initializers. A null
                // loader means the bootstrap loader. Only ClassNotFoundException becomes null;
                // linkage errors propagate.
                Class.forName(fqName, false, loader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun createPropertyCaller(
            property: KProperty.Accessor<*>,
            isGetter: Boolean
        ): Any {
            // Matching properties get ClickListener2 as is; like the OnMeasuredListener branch,
            // this skips the wrapCaller step at the end.
            // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
            if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                return throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
            }
            // kotlin.reflect.jvm.internal.RuntimeTypeMapper: nothing in this program reaches this.
            val source: Any = throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")
            val caller: Any = if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
                val signature: JvmProtoBuf.JvmPropertySignature = throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
                val methodSignature = if (isGetter) {
                    if (signature.hasGetter()) signature.getter else null
                } else {
                    if (signature.hasSetter()) signature.setter else null
                }

                val method: java.lang.reflect.Method? = methodSignature?.let {
                    // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
                }

                method?.let { method ->
                    if (!Modifier.isStatic(method.modifiers)) {
                        if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                            throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                        } else {
                            throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                        }
                    } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                        if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                            throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                        } else {
                            throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                        }

                    } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    } else {
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    }
                } ?: run {
                    if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                        // kotlin.reflect.jvm.internal.UtilKt: nothing in this program reaches this.
                        ((throw UnsupportedOperationException("kotlin.reflect.jvm.internal.UtilKt: merged library-internal code, run by the library itself")) as java.lang.reflect.Method).let { method ->
                            if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself") else throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                        }
                    } else
                        createFieldCaller(
                            property, isGetter,
                            throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
                        )
                }
            } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")) {
                createFieldCaller(property, isGetter, throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself"))
            } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")) {
                // kotlin.reflect.jvm.internal.RuntimeTypeMapper: nothing in this program reaches this.
                val method: java.lang.reflect.Method = if (isGetter) {
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")
                } else {
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")
                }
                if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself") else throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
            } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")) {
                // The elvis binds only to the setter branch, so a missing setter signature throws
                // here.
                // kotlin.reflect.jvm.internal.RuntimeTypeMapper: nothing in this program reaches this.
                val methodSignature: Any = if (isGetter) throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself") else throw UnsupportedOperationException("kotlin.reflect.jvm.internal.RuntimeTypeMapper: merged library-internal code, run by the library itself")

                val method: java.lang.reflect.Method =
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")

                Modifier.isStatic(method.modifiers)
                return if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                } else {
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                }
            } else {
                throw NoWhenBranchMatchedException()
            }
            // Every caller built in the branches above is wrapped with the accessor descriptor
            // before it is returned.
            // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
            return throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
        }

        // The size check comes first and short-circuits. Elements are compared with equals. For
        // example, offset 1 and length 2 over [a, b, c, d] match the list [b, c]. Length 0 matches
        // an empty list. offset + length past the array's end throws
        // ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun Array<out Any?>.arrayRangeEquals(
            offset: Int,
            length: Int,
            other: List<*>
        ): Boolean =
            length == other.size &&
                    (0 until length).all {
                        this[offset + it] == other[it]
                    }

        @JvmStatic
        fun Array<out Any?>.arrayRangeToString(offset: Int, length: Int, collection : Collection<*>): String {
            // 2 + 3 * length is only a starting capacity for the brackets plus about three
            // characters per element. The builder grows if needed.
            val sb = StringBuilder(2 + 3 * length)
            sb.append("[")
            for (index in 0 until length) {
                if (index > 0) sb.append(", ")
                val element = this[offset + index]
                // Printing the collection itself as a placeholder keeps its own toString from
                // being called while it is being printed. Null elements print as "null", so [1,
                // null] gives "[1, null]".
                if (element === collection) sb.append("(this Collection)") else sb.append(element)
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun addSuppressedException(throwable: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // identical arguments return at once.
            if (throwable === exception) {
                return
            }
            // kotlin.internal.ReflectSdkVersion: nothing in this program reaches this.
            val version: Int? = throw UnsupportedOperationException("kotlin.internal.ReflectSdkVersion: merged library-internal code, run by the library itself")
            if (version != null && version.toInt() < 19) {
                // kotlin.internal.PlatformImplementations: nothing in this program reaches this.
                val method: java.lang.reflect.Method? = throw UnsupportedOperationException("kotlin.internal.PlatformImplementations: merged library-internal code, run by the library itself")
                if (method != null) {
                    method.invoke(throwable, exception)
                    return
                }
            } else {

                throwable.addSuppressed(exception)
                return

            }
        }

        @JvmStatic
        fun createFieldCaller(
            property: KProperty.Accessor<*>,
            isGetter: Boolean,
            field: Field
        ): Any {
            // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
            val descriptor: PropertyDescriptor = throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
            return if (descriptor.containingDeclaration.run {
                    DescriptorUtils.isCompanionObject(this) && (containingDeclaration.let {
                        !DescriptorUtils.isInterface(it) && !DescriptorUtils.isAnnotationClass(it)
                    } || descriptor is DeserializedPropertyDescriptor && JvmProtoBufUtil.isMovedFromInterfaceCompanion(descriptor.proto))
                } || !Modifier.isStatic(field.modifiers)) {
                if (isGetter) {
                    if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                        // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    } else {
                        // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    }
                } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                    // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                } else {
                    // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                }
            } else if (descriptor.annotations.hasAnnotation(FqName("kotlin.jvm.JvmStatic"))) {
                if (isGetter) {
                    if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                        // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    } else {
                        // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                        throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                    }
                } else if (throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")) {
                    // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                } else {
                    // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                    throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
                }
            } else if (isGetter) {
                // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
            } else {
                // kotlin.reflect.jvm.internal.calls.CallerImpl: nothing in this program reaches this.
                throw UnsupportedOperationException("kotlin.reflect.jvm.internal.calls.CallerImpl: merged library-internal code, run by the library itself")
            }
        }

        @JvmStatic
        fun isReferenceType(property: KProperty.Accessor<*>): Boolean =
            // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
            !kotlin.reflect.jvm.internal.impl.types.TypeUtils.isNullableType(throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself"))

        // Linear scan in iteration order. It returns the first annotation whose FqName is equal,
        // or null when none matches.
        @JvmStatic
        fun Annotations.findAnnotationByFqName(fqName: FqName): AnnotationDescriptor? =
            this.firstOrNull { it.fqName == fqName }

        // Every FLAG_ZERO constant below is defined through this one, so all eight are 0 and
        // change together if this value changes.
        const val FLAG_ZERO_A = 0

        const val FLAG_ZERO_B = FLAG_ZERO_A

        const val FLAG_ZERO_C = FLAG_ZERO_B

        const val FLAG_ZERO_D = FLAG_ZERO_C

        const val FLAG_ZERO_E = FLAG_ZERO_D

        const val FLAG_ZERO_F = FLAG_ZERO_E

        const val FLAG_ZERO_G = FLAG_ZERO_F

        const val FLAG_ZERO_H = FLAG_ZERO_G

        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceDetailActivityArgs {
            // apply sets the class loader on the caller's own Bundle, so later reads from it also
            // use that loader. Loading the argument class's loader before the first read lets
            // Parcelable values be unmarshalled. The keys are checked in a fixed order:
            // serviceUuid, then service, then destinationId. The first missing key is the one
            // reported.
            if (!bundle.apply { setClassLoader(ServiceDetailActivityArgs::class.java.classLoader) }.containsKey("serviceUuid")) {
                throw IllegalArgumentException("Required argument \"serviceUuid\" is missing and does not have an android:defaultValue")
            } else {
                // A present key that holds null is rejected here with its own message, separate
                // from a missing key.
                val serviceUuid = bundle.getString("serviceUuid") ?: throw IllegalArgumentException(
                    "Argument \"serviceUuid\" is marked as non-null but was passed a null value.")

                if (!bundle.containsKey("service")) {
                    throw IllegalArgumentException("Required argument \"service\" is missing and does not have an android:defaultValue")
                } else {
                    // service may end up null: a stored null passes through the nullable cast.
                    val service: NDServiceV2?
                    if (Parcelable::class.java.isAssignableFrom(NDServiceV2::class.java) || Serializable::class.java.isAssignableFrom(
                            NDServiceV2::class.java
                        )
                    ) {
                        // The check above tests a class fixed at compile time, so it gives the
                        // same answer on every call. A stored value of another type throws
                        // ClassCastException at this cast.
                        service = bundle.get("service") as NDServiceV2?
                    } else {
                        throw UnsupportedOperationException(NDServiceV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }

                    if (!bundle.containsKey("destinationId")) {
                        throw IllegalArgumentException("Required argument \"destinationId\" is missing and does not have an android:defaultValue")
                    } else {
                        // Bundle.getInt returns 0 when the key holds a non-Int value, so a wrong
                        // type is not reported like a missing key is.
                        val destinationId = bundle.getInt("destinationId")
                        return ServiceDetailActivityArgs(serviceUuid, service, destinationId)
                    }
                }
            }
        }
        @JvmStatic
        fun resolveComponent(
            componentClass: Class<*>,
            componentManager: Any
        ): Any? {
            // Managers are unwrapped recursively until a GeneratedComponent appears. That
            // component is then cast to componentClass, and Class.cast throws ClassCastException
            // if it is not an instance. Any other holder fails with IllegalStateException naming
            // its class.
            return when {
                componentManager is GeneratedComponent -> componentClass.cast(componentManager)
                componentManager is GeneratedComponentManager<*> ->
                    resolveComponent(
                        componentClass,
                        componentManager.generatedComponent()
                    )
                else -> throw IllegalStateException(
                    "Given component holder " +
                            componentManager.javaClass +
                            " does not implement " +
                            GeneratedComponent::class.java +
                            " or " +
                            GeneratedComponentManager::class.java
                )
            }
        }

        @JvmStatic
        fun getBoundReceiver(property: KProperty.Accessor<*>): Any? {
            // kotlin.reflect.jvm.internal.KPropertyImpl: nothing in this program reaches this.
            val propertyImpl: Any = throw UnsupportedOperationException("kotlin.reflect.jvm.internal.KPropertyImpl: merged library-internal code, run by the library itself")
            // kotlin.reflect.jvm.internal.UtilKt: nothing in this program reaches this.
            return throw UnsupportedOperationException("kotlin.reflect.jvm.internal.UtilKt: merged library-internal code, run by the library itself")
        }

        // Last value reached when stepping from start towards end.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            // Steps from start by step and returns the last value that does not pass end. mod is
            // floor modulus, so with a positive divisor it is never negative. A progression that
            // is empty in the step's direction simply returns end.
            when {
                // Subtracting the residue difference pulls end back onto the grid of start. For
                // example, (0, 10, 3): 10 - ((10 mod 3 - 0 mod 3) mod 3) = 10 - 1 = 9, giving 0,
                // 3, 6, 9. With start 1 the difference is 0, so 10 itself is reached.
                step > 0 -> return if (start >= end) end else end - (end.mod(step) - start.mod(step)).mod(step)
                // Mirror of the positive case. For example, (10, 0, -3): 0 + ((10 mod 3 - 0 mod 3)
                // mod 3) = 1, giving 10, 7, 4, 1.
                step < 0 -> return if (start <= end) end else end + (start.mod(-step) - end.mod(-step)).mod(-step)
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        // The property argument is ignored. The call just forwards to the value's no-argument
        // invoke, which returns its value or null.
        @JvmStatic
        operator fun kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue<*>.invoke(
            p: KProperty<*>,
        ): Any? = invoke()

        // Relies on the Annotations member findAnnotation rather than findAnnotationByFqName
        // above, so the lookup follows that member's matching.
        @JvmStatic
        fun Annotations.hasAnnotation(fqName: FqName): Boolean = this.findAnnotation(fqName) != null

        @JvmStatic
        fun isBuiltinOverride(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
            // A cheap short-name filter runs first, so most descriptors return false before any
            // fully qualified name is computed.
            if (callableMemberDescriptor.name !in kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES()) return false

            // A direct hit counts only for a member with no value parameters. A function with the
            // same qualified name but with parameters goes on to the checks below.
            if (kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.fqNameOrNull(callableMemberDescriptor) in kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties.INSTANCE.getSPECIAL_FQ_NAMES()
                && callableMemberDescriptor.valueParameters.isEmpty()
            ) return true

            // Only built-in members are followed further. A non-built-in member whose name passed
            // the first filter is rejected here.
            if (!KotlinBuiltIns.isBuiltIn(callableMemberDescriptor)) return false
            // Recurses up the override chain, so a built-in member is true if any member it
            // overrides, at any depth, passes the checks above.
            return callableMemberDescriptor.overriddenDescriptors.any { isBuiltinOverride(it) }
        }

        @JvmStatic
        fun parseDoubleOrZero(input: String?): Double {
            // Passing 0.0, a Double, makes parseNumberAs return a Double. A null input, a failed
            // parse, or a non-Double result all give 0.0. For example, "1,234.5" gives 1234.5.
            return if (input != null) parseNumberAs(number = input, value = 0.0) as? Double ?: 0.0
            else 0.0
        }

        @JvmStatic
        fun parseFloatOrDefault(input: String?, default: Float): Float {
            // The Float default selects a Float result and is also what parseNumberAs returns on
            // failure, so the elvis only covers an unexpected type.
            return if (input != null) parseNumberAs(number = input, value = default) as? Float
                ?: default
            else default
        }

        @JvmStatic
        fun parseFloatOrNull(input: String): Float? {
            // BigDecimal.toFloat does not fail on huge values: magnitudes beyond the Float range
            // come back as infinity rather than null.
            return parseBigDecimal(input)?.toFloat()
        }

        @JvmStatic
        fun parseIntOrDefault(default: Int, input: String?): Int {
            // The default comes first here, unlike parseFloatOrDefault. The Int path truncates, so
            // "7.9" gives 7.
            return if (input != null) parseNumberAs(number = input, value = default) as? Int
                ?: default
            else default
        }

        @JvmStatic
        fun parseDoubleOrNull(input: String): Double? {
            // Same parse path as parseBigDecimal. Null comes only from a parse failure, never from
            // range: oversized values become infinity.
            return parseBigDecimal(input)?.toDouble()
        }

        @JvmStatic
        fun sha256Pin(certificate: X509Certificate): String {
            // For X.509 keys, encoded is the DER SubjectPublicKeyInfo. The pin therefore depends
            // only on the public key, not on the rest of the certificate.
            val encodedPublicKey = certificate.publicKey.encoded
            // SHA-256 of the key bytes, Base64-encoded and prefixed with "sha256/", which is the
            // pin format OkHttp's CertificatePinner uses.
            return "sha256/" + encodedPublicKey.toByteString().sha256().base64()
        }

        @JvmStatic
        fun fillWithNulls(
            array: Array<Any?>,
            startIndex: Int,
            endIndex: Int
        ) {
            // Clears the half-open range from startIndex up to, but not including, endIndex. When
            // startIndex is not below endIndex, nothing changes. An out-of-range index throws
            // after the earlier slots are already nulled.
            for (index in startIndex until endIndex) {
                array[index] = null
            }
        }


        @JvmStatic
        fun formatDeviceName(serialNumber: String?, deviceModel: NDDeviceModel): String {
            // The catch turns every failure into "--": a null serial (the !! throws), one shorter
            // than six characters (substring throws), and unlisted models (the else branch
            // throws).
            try {
                when (deviceModel) {
                    NDDeviceModel.ATTO -> {
                        // Keeps the last six characters, lowercased. For example, "ABC123XYZ789"
                        // gives "Atto-xyz789".
                        return "Atto-" + serialNumber!!.substring(
                            serialNumber.length - 6,
                            serialNumber.length
                        ).lowercase(Locale.US)
                    }

                    // These four models share one "Edge-" format, built the same way as the Atto
                    // name.
                    NDDeviceModel.EDGE_X1_LTE,
                    NDDeviceModel.EDGE_MX1_LTE,
                    NDDeviceModel.EDGE_1_WIFI,
                    NDDeviceModel.EDGE_US -> {
                        return "Edge-" + serialNumber!!.substring(
                            serialNumber.length - 6,
                            serialNumber.length
                        ).lowercase(Locale.US)
                    }

                    else -> throw IllegalArgumentException("")
                }
            } catch (exception: Exception) {
                return "--"
            }
        }


        @JvmStatic
        fun formatAttoName(deviceId: String): String {
            val deviceName = "Atto"
            return try {
                "$deviceName-" + deviceId.substring(deviceId.length - 6, deviceId.length).uppercase(Locale.US)
            } catch (exception: Exception) {
                // An id shorter than six characters makes substring throw, so the name falls back
                // to a fixed placeholder suffix.
                deviceName + "-" + "XXXXXX"
            }
        }

    }
}
