/*
 * Collects stand-alone helpers in the companion object, none of which keeps state between calls:
 * number formatting with rounding and clamping, Java reflection `Type` utilities, HTTP cache
 * helpers, JSON and stream readers, Android view helpers, kotlin-reflect context copies and a
 * binary projection parser. Several helpers are thin wrappers over a shared core.
 * `formatNumberOrDash` and `formatNumberTextOrDash` both end in `formatNumber`, `roundHalfUp` ends
 * in `roundToScale`, and `collectionElementType` and `rawType` share the reflection path. Callers
 * reach everything through the class name, so no instance of the abstract class is needed.
 */
package com.google.common.reflect

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import com.google.android.exoplayer2.util.ParsableBitArray
import okio.BufferedSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.internal.Util.ParameterizedTypeImpl
import com.squareup.moshi.internal.Util.WildcardTypeImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import app.device.entry.DeviceEntryToNavDeviceDetailAction
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import okio.ByteString.Companion.encodeUtf8
import ui.helpers.LinkSpec
import okhttp3.HttpUrl
import okhttp3.Headers
import io.mirilin.dalretia.ui.extension.LinkBehavior
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import com.squareup.moshi.JsonReader
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import com.google.android.exoplayer2.util.Util as ExoPlayerUtil
import com.google.android.exoplayer2.util.ParsableByteArray
import com.squareup.moshi.internal.Util as MoshiUtil
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable as VersionRequirements
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.TreeSet
import java.util.logging.Level
import java.util.logging.Logger
import java.util.zip.Inflater
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

/**
 * Subclasses must supply the two abstract members; the companion helpers below neither read nor
 * need an instance.
 */
abstract class MergedHelpers {

    abstract fun d(): String
    abstract fun q(separator: Char): MergedHelpers

    companion object
    {
        const val a_2 = 0
        const val b = 0
        const val c_2 = 0
        const val d = 0
        const val e_2 = 0
        const val f = 0
        const val g = 0
        const val h = 0

        // Builds a `DecimalFormat` pattern from the digit settings, then formats the value after
        // an optional adjustment and clamping to [min, max]. With n = 1234.5 and two fraction
        // digits, leading zeros give "1,234.50", `#` digits give "1,234.5", and zero fraction
        // digits with HALF_UP give "1,235".
        fun formatNumber(
            n: Number?,
            maximumFractionDigits: Int,
            useLeadingZeros: Boolean,
            nullValue: String?,
            roundMode: RoundingMode,
            max: Double?,
            min: Double?,
            adjust: Function1<Any?, Any?>?
        ): String? {

            return if (n != null) {
                val sb = StringBuilder()
                // A `0` digit forces trailing fraction zeros, while `#` drops them, so "#,##0.00"
                // and "#,##0.##" differ only for values like 2.5 ("2.50" against "2.5").
                val numFormat = if (maximumFractionDigits > 0) {
                    val digit = if (useLeadingZeros) "0" else "#"
                    for (i in 0 until maximumFractionDigits) {
                        sb.append(digit)
                    }
                    "#,##0.$sb"
                } else {
                    "#,###"
                }
                val format = DecimalFormat(numFormat)
                format.roundingMode = roundMode
                // The adjustment runs before clamping, so max and min are compared with the
                // adjusted value. The adjustment must return a `Number`, or the cast throws
                // `ClassCastException`.
                var value = n.toDouble()
                if (adjust != null) {
                    value = (adjust.invoke(value) as Number).toDouble()
                }
                when {
                    // `max` is tested first, and the bound itself is formatted in place of the
                    // value. For example, 105 with max 100 and two fraction digits gives "100.00".
                    max != null && value > max -> {
                        format.format(max)
                    }

                    min != null && value < min -> {
                        format.format(min)
                    }

                    else -> {
                        format.format(value)
                    }
                }
            } else {
                // Only a null input reaches this branch, and `nullValue` is returned unformatted,
                // so it may itself be null.
                nullValue
            }
        }

        // Fixes the null text to "--" and rounding to HALF_UP, so 2.345 with two digits shows
        // "2.35", and a null number shows "--".
        fun formatNumberOrDash(
            n: Number?,
            maximumFractionDigits: Int,
            useLeadingZeros: Boolean = true,
            max: Double? = null,
            min: Double? = null,
            adjust: Function1<Any?, Any?>? = null
        ): String? {
            return formatNumber(
                n = n,
                maximumFractionDigits = maximumFractionDigits,
                useLeadingZeros = useLeadingZeros,
                nullValue = "--",
                roundMode = RoundingMode.HALF_UP,
                max = max,
                min = min,
                adjust = adjust
            )
        }

        fun formatNumberTextOrDash(
            n: String?,
            maximumFractionDigits: Int,
            max: Double? = null,
            min: Double? = null,
            roundMode: RoundingMode = RoundingMode.HALF_UP
        ): String? {
            // Text that isn't a valid decimal, such as "abc" or "", becomes null here, so it is
            // shown as "--" and never throws. A `BigDecimal` keeps the parse exact until
            // `formatNumber` converts it to a double.
            val bd = n?.toBigDecimalOrNull()
            return formatNumber(
                n = bd,
                maximumFractionDigits = maximumFractionDigits,
                useLeadingZeros = true,
                nullValue = "--",
                roundMode = roundMode,
                max = max,
                min = min,
                adjust = null
            )
        }

        /**
         * Extracts the set of field names in a `Vary` header.
         */
        fun varyFields(headers: Headers): Set<String> {
            // The set is only created when a `Vary` header is met, so a response without one
            // returns the shared empty set.
            var result: TreeSet<String>? = null
            var index = 0
            val size = headers.size
            while (index < size) {
                if ("Vary".equals(headers.name(index), ignoreCase = true)) {
                    val value = headers.value(index)
                    if (result == null) {
                        // Case-insensitive ordering makes "Accept-Encoding" and "accept-encoding"
                        // count as one entry, and the first spelling added is the one kept.
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    // Every `Vary` header adds to the same set, so "Vary: A, B" plus "Vary: C"
                    // gives {A, B, C}. An empty header value splits to one empty string, which is
                    // added as "".
                    for (varyField in value.split(',')) {
                        result.add(varyField.trim().toString())
                    }
                }
                index++
            }
            return result ?: emptySet()
        }

        /**
         * Creates a renderer from options customized by the passed block function.
         */
        fun descriptorRenderer(changeOptions: (DescriptorRendererOptionsImpl.() -> Unit)): DescriptorRendererImpl {
            // The block mutates a fresh options object, which is then locked before the renderer
            // receives it, so the block's settings are the final ones.
            val renderBuilder = DescriptorRendererOptionsImpl()
            changeOptions.invoke(renderBuilder)
            renderBuilder.lock()
            return DescriptorRendererImpl(renderBuilder)
        }

        /**
         * Creates a formatted form of the given template string, replacing placeholders with the other
         * arguments. Only the placeholder `%s` is supported. Arguments without a placeholder are
         * appended to the end of the result in square brackets.
         */
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The vararg array is reused in place: each slot is overwritten with its string form
            // before substitution.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>

            // Convert each argument to a string, tolerating a failing toString()
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        // A throwing `toString()` is logged and replaced by a class@hash marker,
                        // so formatting itself never fails on a bad argument.
                        Logger.getLogger("com.google.common.base.Strings").logp(
                            Level.WARNING,
                            "com.google.common.base.Strings",
                            "lenientToString",
                            "Exception during lenientFormat for $objectToString",
                            e
                        )
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * values.size)
            // Each pass consumes one argument and one "%s". The loop stops at whichever runs out
            // first, and the rest of the template is copied after it. For example, "%s + %s" with
            // only the argument 1 gives "1 + %s".
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val occurrence = template.indexOf("%s", templateStart)
                if (occurrence == -1) {
                    break
                }
                builder.append(template, templateStart, occurrence)
                builder.append(values[i++])
                templateStart = occurrence + 2
            }
            builder.append(template, templateStart, template.length)

            // More arguments than places, gather it all together
            if (i < values.size) {
                // Leftover arguments are listed at the end. "x=%s" with 1, 2, 3 gives "x=1 [2,
                // 3]".
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        fun deviceEntryToNavDeviceDetail(
            model: NDDeviceModel,
            owner: String?,
            deviceUuid: String,
            smartConfig: Boolean = true,
            temperatureScale: TemperatureScale = TemperatureScale.CELSIUS,
            name: String = "",
            reverse: Boolean = false,
        ): DeviceEntryToNavDeviceDetailAction {
            // Forwards its arguments in constructor order. The defaults mean a caller passing only
            // model, owner and uuid gets smart config on, CELSIUS, an empty name and no reverse.
            return DeviceEntryToNavDeviceDetailAction(
                model,
                owner,
                deviceUuid,
                smartConfig,
                temperatureScale,
                name,
                reverse
            )
        }


        /** Appends the value, transformed by [adjust] when one is given. */
        fun StringBuilder.appendElement(value: Any?, adjust: Function1<Any?, Any?>?) {
            // When `adjust` is given, its result is always converted with `toString()`, so a null
            // result appends "null". Without `adjust`, a null value also appends "null" through
            // `StringBuilder.append`.
            if (adjust != null) {
                append(adjust.invoke(value).toString())
            } else when (value) {
                is CharSequence,
                null -> append(value)

                is Char -> append(value)
                else -> append(value.toString())
            }
        }

        fun setAutoSizeRange(
            mTextView: AppCompatTextView,
            minSize: Int,
            maxSize: Int
        ) {
            // Both sizes are dimension resource ids. They are resolved to pixels and truncated to
            // whole pixels, and the text then auto-sizes uniformly in 1-pixel steps between them.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                mTextView,
                mTextView.context.resources.getDimension(
                    minSize
                ).toInt(),
                mTextView.context.resources.getDimension(maxSize)
                    .toInt(),
                1,
                TypedValue.COMPLEX_UNIT_PX
            )
        }


        fun View.onClick(action: Function0<Any?>) {
            // The action's return value is discarded, so any function can be used as a click
            // handler.
            setOnClickListener { action.invoke() }
        }

        /**
         * Returns a copy with a new lazily computed value; the source is built from [source]
         * when one is given, else kept from this instance.
         */
        fun LazyJavaResolverContext.childContext(
            lazyAnnotations: DeclarationDescriptor,
            source: kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner? = null
        ): LazyJavaResolverContext {
            // `NONE` mode means the qualifiers are computed on first access with no locking, and
            // the annotations are read only at that moment, not when the copy is made.
            val lazyValue = lazy(
                LazyThreadSafetyMode.NONE,
                { ContextKt.computeNewDefaultTypeQualifiers(this, lazyAnnotations.annotations) }
            )
            return LazyJavaResolverContext(
                components,
                if (source != null) {
                    // A given source gets a new resolver tied to this context and the declaration,
                    // starting at index 0. Without one, the parent's resolver is shared unchanged.
                    LazyJavaTypeParameterResolver(
                        this,
                        lazyAnnotations,
                        source,
                        0
                    )
                } else {
                    this.typeParameterResolver
                },
                lazyValue
            )
        }

        /**
         * Gets the type of a [Collection]'s elements. For example, consider the inheritance graph
         * `Foo implements Bar<Qux>`, `Bar<T> implements
         * Collection<T>`.
         *
         * This method would
         * return `Qux.class`.
         */
        fun collectionElementType(type: Type): Type {
            // Works on both raw and generic types by going through `rawType` first. A type that
            // isn't a `Collection`, such as `Map<K, V>`, throws `IllegalArgumentException` with no
            // message.
            val contextRawType = rawType(type)
            if (!Collection::class.java.isAssignableFrom(contextRawType)) {
                throw IllegalArgumentException()
            }
            // The generic `Collection` supertype is resolved against the given type, so for `Foo`
            // implementing `Bar<Qux>` the variable `T` of `Collection<T>` becomes `Qux`.
            var collectionType: Type = MoshiUtil.resolve(
                type,
                contextRawType,
                MoshiUtil.getGenericSupertype(type, contextRawType, Collection::class.java)
            )
            // A wildcard result is narrowed to its first upper bound before the type argument is
            // read.
            if (collectionType is WildcardType) {
                collectionType = collectionType.upperBounds[0]
            }
            return if (collectionType is ParameterizedType) {
                collectionType.actualTypeArguments[0]
            } else {
                // A resolved supertype with no type arguments yields `Object`.
                Any::class.java
            }
        }

        /**
         * Returns this when [additionalAnnotations] is empty, else a copy with a new lazily
         * computed value.
         */
        fun LazyJavaResolverContext.copyWithNewDefaultTypeQualifiers(
            additionalAnnotations: Annotations
        ): LazyJavaResolverContext {
            // Returning the same instance on empty annotations avoids building a new context and
            // an extra lazy value.
            if (additionalAnnotations.isEmpty()) {
                return this
            }
            val lazyValue = lazy(
                LazyThreadSafetyMode.NONE,
                { ContextKt.computeNewDefaultTypeQualifiers(this, additionalAnnotations) }
            )
            // The components and the type parameter resolver are shared with this context; only
            // the default type qualifiers are new.
            return LazyJavaResolverContext(
                components,
                typeParameterResolver,
                lazyValue
            )
        }

        fun versionRequirements(table: VersionRequirementTable): VersionRequirements {
            // Nothing in this program reaches this: kotlin-reflect builds its VersionRequirementTable itself.
            return if (table.requirementCount == 0) {
                throw UnsupportedOperationException("kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable: merged library-internal code, run by the library itself")
            } else throw UnsupportedOperationException("kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable: merged library-internal code, run by the library itself")
        }

        // Compares reflection types structurally, not by implementation class. For example,
        // `String[].class` equals a `GenericArrayType` whose component is `String`. Two nulls are
        // equal through the identity check, and null against any non-null type is false.
        fun typesEqual(a: Type?, b: Type?): Boolean {
            if (a === b) return true
            // A plain class matches a generic array only through the component types; a non-array
            // class has a null component type and so never matches one.
            if (a is Class<*>) {
                return if (b is GenericArrayType) {
                    typesEqual(
                        a.componentType,
                        b.genericComponentType
                    )
                } else a == b
            }
            if (a is ParameterizedType) {
                // The owner, raw type and type arguments must all match. The arguments are
                // compared with `equals` element by element, not through this method recursively.
                return if (b !is ParameterizedType) false else {
                    val aTypeArguments =
                        if (a is ParameterizedTypeImpl) (a as ParameterizedTypeImpl).typeArguments else (a as ParameterizedType).actualTypeArguments
                    val bTypeArguments =
                        if (b is ParameterizedTypeImpl) (b as ParameterizedTypeImpl).typeArguments else (b as ParameterizedType).actualTypeArguments
                    typesEqual(
                        (a as ParameterizedType).ownerType,
                        (b as ParameterizedType).ownerType
                    ) && (a as ParameterizedType).rawType == (b as ParameterizedType).rawType && aTypeArguments.contentEquals(
                        bTypeArguments
                    )
                }
            }
            if (a is GenericArrayType) {
                return if (b is Class<*>) {
                    typesEqual(
                        b.componentType,
                        (a as GenericArrayType).genericComponentType
                    )
                } else if (b !is GenericArrayType) false else typesEqual(
                    (a as GenericArrayType).genericComponentType,
                    (b as GenericArrayType).genericComponentType
                )
            }
            // Wildcards match when both their upper and lower bound arrays are equal element by
            // element.
            if (a is WildcardType) {
                if (b !is WildcardType) return false
                return (a as WildcardType).upperBounds.contentEquals(
                    (b as WildcardType).upperBounds
                ) && (a as WildcardType).lowerBounds.contentEquals(
                    b.lowerBounds
                )
            }
            // Type variables match only when they have the same name and the same declaring
            // element, compared by identity. `T` of two different classes is therefore never
            // equal.
            if (a is TypeVariable<*>) {
                if (b !is TypeVariable<*>) return false
                return (a as TypeVariable<*>).genericDeclaration === b.genericDeclaration && (a as TypeVariable<*>).name.equals(
                    b.name
                )
            }
            // Any other `Type` implementation falls through as unequal.
            return false
        }

        // Maps each kind of `Type` to the class that erasure would give. `List<String>` gives
        // `List`, `T` gives `Object`, and `? extends Number` gives `Number`. Null or any other
        // `Type` kind throws `IllegalArgumentException`.
        fun rawType(type: Type?): Class<*> {
            if (type is Class<*>) { // type is a normal class.
                return type
            }
            if (type is ParameterizedType) {
                val parameterizedType = type

                val rawType = parameterizedType.rawType
                return rawType as Class<*>
            }
            if (type is GenericArrayType) {
                val componentType = type.genericComponentType
                // Builds a zero-length array of the component's raw class to obtain the array
                // class, so `List<String>[]` gives `List[]`.
                return java.lang.reflect.Array.newInstance(rawType(componentType), 0).javaClass
            }
            return if (type is TypeVariable<*>) {
                Any::class.java
            } else if (type is WildcardType) {
                // Only the first upper bound is used, so lower bounds of `? super X` are ignored
                // and that wildcard gives `Object`.
                rawType(type.upperBounds[0])
            } else {
                val className = if (type == null) "null" else type.javaClass.name
                throw IllegalArgumentException(
                    "Expected a Class, ParameterizedType, or "
                            + "GenericArrayType, but <"
                            + type
                            + "> is of type "
                            + className
                )
            }
        }

        // Hashes the URL's full string form with MD5 and returns 32 lowercase hex characters. URLs
        // that differ only in query or fragment therefore get different keys.
        fun cacheKey(url: HttpUrl): String {
            return url.toString().encodeUtf8().md5().hex()
        }

        /**
         * Returns a new parameterized type, applying `typeArguments` to `rawType`. The
         * returned type does not have an owner type.
         */
        fun newParameterizedType(
            rawType: Class<*>, vararg typeArguments: Type
        ): ParameterizedTypeImpl {
            // An empty argument list throws `IllegalArgumentException` naming the raw type, before
            // any type object is built.
            require(typeArguments.isNotEmpty()) { "Missing type arguments for $rawType" }
            return ParameterizedTypeImpl(null, rawType, *typeArguments)
        }


        // The reader must be positioned at an object member name; both the name and its whole
        // value, including nested arrays or objects, are consumed.
        fun skipNameAndValue(input: JsonReader) {
            input.skipName()
            input.skipValue()
        }

        // Builds `? extends bound`. A wildcard bound contributes its own upper bounds, so
        // `subtypeOf(? extends Number)` is `? extends Number` again. Lower bounds are always
        // empty.
        fun subtypeOf(bound: Type): WildcardTypeImpl {
            val upperBounds = if (bound is WildcardType) {
                bound.upperBounds
            } else {
                arrayOf(bound)
            }
            return WildcardTypeImpl(upperBounds, MoshiUtil.EMPTY_TYPE_ARRAY)
        }

        // Reads a header, optionally inflates the payload, then walks length-prefixed boxes,
        // decoding mesh boxes from packed bit fields. Every malformed case returns null rather
        // than throwing. This covers a nonzero first byte, an unknown header id, a box size that
        // does not advance or that overruns the data, counts past their limits, and indices
        // outside the pool.
        fun parseMeshProjection(data: ParsableByteArray): ArrayList<Any>? {
            if (data.readUnsignedByte() != 0) {
                return null
            }
            // The first byte must be zero, and the seven bytes after it are skipped unread before
            // the four-byte header id.
            data.skipBytes(7)

            var source = data
            val headerId = data.readInt()
            // A "dfl8" header means the rest of the data is deflated and is inflated into a new
            // buffer. A "raw " header means boxes follow directly in `data`.
            if (headerId == 0x64666C38 /* dfl8 */) {
                source = ParsableByteArray()
                // `Inflater(true)` expects raw deflate data with no zlib header or checksum.
                val inflater = Inflater(true)
                try {
                    if (!ExoPlayerUtil.inflate(
                            data,
                            source,
                            inflater
                        )
                    ) {
                        return null
                    }
                } finally {
                    // Ending the inflater in `finally` releases its native memory whether
                    // inflation succeeds, fails or throws.
                    inflater.end()
                }
            } else if (headerId != 0x72617720 /* raw  */) {
                return null
            }

            val result = ArrayList<Any>()
            var position = source.position
            val dataLimit = source.limit()
            // Each box begins with its length counted from the box start, so a length of 0 or one
            // that passes the limit would loop forever or overrun. Both cases return null at the
            // check below.
            while (position < dataLimit) {
                val nextPosition = source.readInt() + position
                if (nextPosition <= position || nextPosition > dataLimit) {
                    return null
                }
                val entryType = source.readInt()
                if (entryType == 0x6D657368 /* mesh */) {
                    val offsetPoolCount = source.readInt()
                    // Limit the number of offset pool entries.
                    if (offsetPoolCount > 10000) {
                        return null
                    }
                    val offsetPool = FloatArray(offsetPoolCount)
                    for (i in 0 until offsetPoolCount) {
                        offsetPool[i] = Float.fromBits(source.readInt())
                    }
                    val vertexCount = source.readInt()
                    if (vertexCount > 32000) {
                        return null
                    }
                    val log2 = Math.log(2.0)
                    // Pool indices are stored in ceil(log2(2 × pool size)) bits, which leaves room
                    // for the sign of the zigzag delta. A pool of 100 entries gives ceil(log2 200)
                    // = 8 bits.
                    val indexBitLength =
                        Math.ceil(Math.log(offsetPoolCount * 2.0) / log2).toInt()
                    // The bit reader shares the byte array of `source` and starts at its current
                    // byte position, converted to bits.
                    val indexBuffer = ParsableBitArray(source.data, source.data.size)
                    indexBuffer.setPosition(source.position * 8)
                    val vertices = FloatArray(vertexCount * 5)
                    var vertexIndex = 0
                    val offsets = IntArray(5)
                    for (i in 0 until vertexCount) {
                        for (j in 0..4) {
                            // Zigzag-encoded delta to the previous offset of this component
                            val raw = indexBuffer.readBits(indexBitLength)
                            // The decoded value maps 0, 1, 2, 3, 4 to 0, -1, 1, -2, 2. Each of the
                            // five components keeps its own running offset, so raw 4 on a previous
                            // offset of 7 gives 9.
                            val offset = ((raw shr 1) xor -(raw and 1)) + offsets[j]
                            if (offset >= offsetPoolCount || offset < 0) {
                                return null
                            }
                            vertices[vertexIndex] = offsetPool[offset]
                            offsets[j] = offset
                            vertexIndex++
                        }
                    }
                    // Align to the next byte
                    indexBuffer.setPosition((indexBuffer.getPosition() + 7) and 7.inv())
                    // The byte alignment just above rounds up to a multiple of 8 bits, so bit 13
                    // becomes 16. A 32-bit count then follows.
                    val numGestures = indexBuffer.readBits(32)
                    val gestures = arrayOfNulls<Any>(numGestures) // exoplayer's Projection.SubMesh is package-private
                    for (gestureIndex in 0 until numGestures) {
                        val phase = indexBuffer.readBits(8)
                        val type = indexBuffer.readBits(8)
                        val pointerCount = indexBuffer.readBits(32)
                        if (pointerCount > 128000) {
                            return null
                        }
                        // Vertex indices use ceil(log2(2 × vertex count)) bits. 1000 vertices give
                        // ceil(log2 2000) = 11 bits.
                        val itemBitLength =
                            Math.ceil(Math.log(vertexCount * 2.0) / log2).toInt()
                        val ndkPtrPos = FloatArray(pointerCount * 3)
                        val ndkPtrTamp = FloatArray(pointerCount * 2)
                        var index = 0
                        for (pointerIndex in 0 until pointerCount) {
                            val raw = indexBuffer.readBits(itemBitLength)
                            // The index is a running sum across all pointers of a gesture, not
                            // reset per pointer, and each step is checked to stay within [0,
                            // vertexCount).
                            index += (raw shr 1) xor -(raw and 1)
                            if (index < 0 || index >= vertexCount) {
                                return null
                            }
                            // The first three of the vertex's five floats go into the position
                            // array and the last two into the second array.
                            ndkPtrPos[pointerIndex * 3] = vertices[index * 5]
                            ndkPtrPos[pointerIndex * 3 + 1] = vertices[index * 5 + 1]
                            ndkPtrPos[pointerIndex * 3 + 2] = vertices[index * 5 + 2]
                            ndkPtrTamp[pointerIndex * 2] = vertices[index * 5 + 3]
                            ndkPtrTamp[pointerIndex * 2 + 1] = vertices[index * 5 + 4]
                        }
                        // Nothing in this program reaches this: exoplayer's own ProjectionDecoder builds Projection.SubMesh.
                        gestures[gestureIndex] =
                            throw UnsupportedOperationException("com.google.android.exoplayer2.video.spherical.Projection: merged library-internal code, run by the library itself")
                    }
                    result.add(throw UnsupportedOperationException("com.google.android.exoplayer2.video.spherical.Projection: merged library-internal code, run by the library itself")) // nothing in this program reaches this (exoplayer's Projection.Mesh)
                }
                // Jumping to the recorded end moves past any box, including non-mesh boxes that
                // are never read and any bits the mesh reader left unused.
                source.setPosition(nextPosition)
                position = nextPosition
            }
            return result
        }


        // Looks ahead in an object for one field and decodes only that value, leaving `jsonReader`
        // where it was. It returns null when the field is absent, and also when the adapter
        // decodes null. The next token of `jsonReader` must be an object, or `beginObject` throws.
        fun readNestedField(
            reader: JsonReader,
            jsonReader: JsonReader,
            options: JsonReader.Options,
            parseField: Int,
            adapter: JsonAdapter<*>
        ): Any? {
            // A peeked reader reads ahead without consuming anything from `jsonReader`, so the
            // caller can still read the whole object afterwards.
            val nestedValueReader = jsonReader.peekJson()
            nestedValueReader.beginObject()
            var value: Any? = null
            while (nestedValueReader.hasNext()) {
                // `selectName` returns the option's index for a known name, having consumed it, or
                // -1 for an unknown name, which it leaves unconsumed. That is why only the unknown
                // branch calls `skipName`.
                val index = nestedValueReader.selectName(options)
                if (index == parseField) {
                    // The adapter reads from the peeked reader, so a nested value is decoded in
                    // full, and the loop stops at the first match.
                    value = adapter.fromJson(nestedValueReader)
                    nestedValueReader.close()
                    break
                } else if (index >= 0) {
                    // Known name that is not the wanted one: skip its value
                    nestedValueReader.skipValue()
                } else {
                    // Keep looping, we might still get the value
                    nestedValueReader.skipName()
                    nestedValueReader.skipValue()
                }
            }
            return value
        }

        // Parses a non-negative decimal int that must fill the rest of a line. "42\n" gives 42,
        // while "42 x\n", "-5\n" and "3000000000\n" all throw `IOException`.
        fun readDecimalInt(source: BufferedSource): Int {
            try {
                var length = 0L
                // An empty source fails here with `EOFException` before any byte is examined.
                source.require(1L)
                var b: Byte
                val buffer = source.buffer
                // Grows the buffered prefix one byte at a time and stops at the first byte that is
                // neither a digit nor a leading '-'. This keeps the number's bytes in the buffer
                // without reading past it.
                while (source.request((length + 1).also { length = it })) {
                    b = buffer[length - 1]
                    if (b in 48..57 || length == 1L && b.toInt() == '-'.code) {
                        continue
                    }
                    if (length == 1L) {
                        throw NumberFormatException(
                            "Expected a digit or '-' but was 0x" + b.toString(16)
                        )
                    }
                    break
                }
                // `readDecimalLong` consumes the digits just scanned, and the strict line read
                // then takes everything up to the newline. The line read throws `EOFException` if
                // no newline follows.
                val value = buffer.readDecimalLong()
                val line = source.readUtf8LineStrict()
                // A leading '-' passes the scan but is rejected here, so negative numbers throw,
                // just as values past `Int.MAX_VALUE` and trailing text do.
                if (value < 0L || value > Int.MAX_VALUE || line.isNotEmpty()) {
                    throw IOException("expected an int but was \"$value$line\"")
                }
                return value.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

        // Rounds through `BigDecimal` so the result follows decimal rounding rules rather than
        // binary ones.
        fun roundToScale(
            n: Double,
            scale: Int,
            mode: RoundingMode
        ): Double {
            // Using `n.toString()` rounds the shortest decimal form of the double, not its exact
            // binary value. So 2.675 at scale 2 with HALF_UP gives 2.68, where the exact binary
            // value would give 2.67. NaN or infinity make the constructor throw
            // `NumberFormatException`.
            val bd = BigDecimal(n.toString())
            return bd.setScale(scale, mode).toDouble()
        }

        // 1.005 at scale 2 gives 1.01, and a negative scale rounds to tens: 125.0 at scale -1
        // gives 130.0.
        fun roundHalfUp(n: Double, scale: Int): Double {
            return roundToScale(n, scale, RoundingMode.HALF_UP)
        }

        // Picks one enum value from this set and the given candidates, depending on
        // `includeDefault`.
        fun Set<Enum<*>>.u(
            defaultEnum: Enum<*>,
            camera: Enum<*>,
            phone: Enum<*>?,
            includeDefault: Boolean
        ): Any? {
            return if (includeDefault) {
                // `defaultEnum` wins over `camera` when the set holds both, and the result is null
                // when it holds neither.
                val val1 = when {
                    contains(defaultEnum) -> defaultEnum
                    contains(camera) -> camera
                    else -> null
                }
                // The result is null only when the default was found and `phone` equals `camera`.
                // Otherwise a non-null `phone` overrides the set's choice. For a set {default}
                // with `phone` = `camera`, the result is null.
                if (val1 == defaultEnum && phone == camera) null else phone ?: val1
            } else {
                // `plus` keeps this set's order and adds `phone` last, so `phone` is returned only
                // when this set is empty. The result is null when the set is empty and `phone` is
                // null.
                var s: Set<Enum<*>> = this
                if (phone != null) {
                    val set1 = s.plus(phone).toSet()
                    if (set1 != null) {
                        s = set1
                    }
                }
                s.firstOrNull()
            }
        }


        // The link data is kept in the view's tag, replacing any earlier tag, so the listener can
        // read the behavior and URL back from the clicked view.
        fun View.bindLink(
            behavior: LinkBehavior, url: String,
            clickListener: View.OnClickListener
        ) {
            this.tag = LinkSpec(behavior, url)
            this.setOnClickListener(clickListener)
        }

        // `Locale.US` keeps '.' as the decimal mark whatever the device locale. Alpha is scaled to
        // 0 to 1 with three decimals, so 0x80FF0000 gives "rgba(255,0,0,0.502)".
        fun rgbaString(color: Int): String {
            return String.format(
                Locale.US, "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                Color.alpha(color) / 255.0
            )
        }

        // 100.0 gives 212.0 and -40.0 gives -40.0. Multiplying before dividing keeps the
        // arithmetic in doubles throughout.
        fun celsiusToFahrenheit(c: Double): Double {
            return c * 9 / 5 + 32
        }
    }
}
