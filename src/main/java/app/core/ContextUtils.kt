package app.core

import io.mirilin.dalretia.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import com.google.android.exoplayer2.ParserException
import app.cache.db.EventDao
import io.mirilin.dalretia.storage.db.data.convertToDBInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.PwdChannelRepository as BrateLinRepository
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.ChannelsLiveDataBlock as BrateLinResource
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedure
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.SpecialBuiltinMembers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolverKt
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

abstract class ContextUtils {
    /**
     * kind is always 6, so describe() always supplies the text.
     */
    override fun toString(): String = when (kind) {
        6 -> describe()
        else -> super.toString()
    }

    @JvmField
    val kind: Int = 6

    abstract fun describe(): String



    companion object {
        // Zero-valued public constants.
        const val NO_VALUE = 0
        const val NO_FLAGS = 0
        const val NO_MODE = 0
        const val NO_STATE = 0
        const val NO_TYPE = 0
        const val NO_OPTIONS = 0
        const val NO_COUNT = 0
        const val NO_OFFSET = 0
        const val NO_ERROR = 0
        const val NO_RESULT = 0
        const val NO_STYLE = 0
        const val NO_ACTION = 0

        @JvmStatic
        @Throws(ParserException::class)
        fun checkContainerInput(
            message: String?,
            expression: Boolean
        ) {
            if (!expression) {
                throw ParserException.createForMalformedContainer(message, null)
            }
        }


        /**
         * Checks that the provided instance is non-null.
         */
        @JvmStatic
        fun requireNonNullResult(instance: Any?) {
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Adds [collection] to [collection1], reusing [collection1] when it is already a [LinkedHashSet].
         */
        @JvmStatic
        fun mergeCollections(
            collection1: Collection<Any?>?,
            collection: Collection<Any?>,
        ): Collection<Any?>? {
            // An empty addition returns the first argument as is, even when it is null.
            if (collection.isEmpty()) {
                return collection1
            }

            if (collection1 == null) {
                // The second collection is returned itself, not copied.
                return collection
            }


            // A LinkedHashSet is changed in place and returned, so every holder of that set sees
            // the added elements.
            @Suppress("UNCHECKED_CAST")
            if (collection1 is LinkedHashSet<*>) {
                // Modify the existing set in place.
                (collection1 as LinkedHashSet<Any?>).addAll(collection)
                return collection1
            }
            // Any other collection is copied into a new set: duplicates are dropped, first-seen
            // order is kept. For example, [a, b, a] plus [b, c] gives {a, b, c}.
            val result: LinkedHashSet<Any?> = LinkedHashSet(collection1)
            result.addAll(collection)
            return result
        }

        @JvmStatic
        fun toRequestBody(content: String, contentType: MediaType?): RequestBody {
            var charset: Charset = Charsets.UTF_8
            var finalContentType: MediaType? = contentType
            if (contentType != null) {
                val resolvedCharset = contentType.charset(null)
                if (resolvedCharset == null) {
                    // The appended parameter names utf-8 while the encoding stays Charsets.UTF_8, so
                    // the header and the bytes written must agree.
                    finalContentType = "$contentType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = resolvedCharset
                }
            }
            val buffer = Buffer()
            val endIndex = content.length
            require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
            require(endIndex <= content.length) { "endIndex > string.length: $endIndex > ${content.length}" }
            // Only the Charsets.UTF_8 charset writes the string straight into the buffer; any
            // other charset encodes to a byte array first.
            if (charset == Charsets.UTF_8) {
                buffer.writeUtf8(content, 0, endIndex)
            } else {
                val bytes = content.substring(0, endIndex).toByteArray(charset)
                buffer.write(bytes, 0, bytes.size)
            }
            return buffer.readByteString().toRequestBody(finalContentType)
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            // The format string must take at most one argument, or String.format throws.
            Log.d("TransportRuntime.$tag", String.format(format, arg))
        }

        @JvmStatic
        fun observeDeviceChannels(
            repository: BrateLinRepository,
            deviceUuid: String
        ): MediatorLiveData<*> {
            return BrateLinResource(repository, deviceUuid).getResult()
        }



        /**
         * Returns the JVM erasure of a classifier: a class is returned as is, a type parameter
         * is erased to its first non-interface, non-annotation class bound, else its first bound,
         * else to Any.
         */
        @JvmStatic
        fun classifierJvmErasure(classifier: KClassifier): KClass<*> {
            if (classifier is KClass<*>) {
                return classifier
            }
            if (classifier !is KTypeParameter) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = classifier.upperBounds
            // Picks the first bound that is a class, neither interface nor annotation; otherwise
            // falls back to the first of the bounds.
            val representativeBound = (upperBounds.firstOrNull {
                // The bound's descriptor sits in kotlin-reflect's internal KTypeImpl; its class is
                // read through the public classifier instead.
                val declaration = (it.classifier as? KClass<*>)?.java
                declaration != null && !declaration.isInterface && !declaration.isAnnotation
            } ?: upperBounds.firstOrNull()) as KType?
            if (representativeBound != null) {
                // A bound that is itself a type parameter recurses until a class is reached.
                return jvmErasure(representativeBound)
            }
            return Any::class
        }

        @JvmStatic
        fun jvmErasure(type: KType): KClass<*> {
            val classifier = type.classifier
                ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return classifierJvmErasure(classifier)
        }

        @JvmStatic
        fun mapJavaClassName(descriptor: CallableMemberDescriptor): String? {
            val javaAnalogueDescriptor =
                if (KotlinBuiltIns.isBuiltIn(descriptor))
                    mapSpecialBuiltin(descriptor)
                else {
                    null
                }

            if (javaAnalogueDescriptor != null) {
                val topLevelClass =
                    DescriptorUtilsKt.getPropertyIfAccessor(
                        javaAnalogueDescriptor
                    )
                if (topLevelClass is PropertyDescriptor) {
                    KotlinBuiltIns.isBuiltIn(topLevelClass)
                    val jvmName = ClassicBuiltinSpecialProperties.INSTANCE.getBuiltinSpecialPropertyGetterName(topLevelClass)
                    if (jvmName != null) {
                        return jvmName
                    }
                } else if (topLevelClass is SimpleFunctionDescriptor) {
                    val jvmName = BuiltinMethodsWithDifferentJvmName.INSTANCE.getJvmName(topLevelClass)
                    if (jvmName != null) {
                        return jvmName.asString()
                    }
                }
            }

            return null
        }

        // Finds the descriptor overridden by the given one among the special built-in members.
        @JvmStatic
        fun mapSpecialBuiltin(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
            // The name of the descriptor itself, or of the property it is an accessor of, must be
            // in one of the two name sets; otherwise nothing is mapped.
            // The name sets, the per-kind checks and the overridden walk are kotlin-reflect's own
            // SpecialBuiltinMembers.getOverriddenBuiltinWithDifferentJvmName.
            return SpecialBuiltinMembers.getOverriddenBuiltinWithDifferentJvmName(descriptor)
        }


        @JvmStatic
        fun mapAnnotationDefault(
            descriptor: CallableMemberDescriptor,
        ): CallableMemberDescriptor? {
            val annotationAnalog =
                mapSpecialBuiltin(
                    descriptor
                )
            // A special built-in mapping takes precedence over the name check below.
            if (annotationAnalog != null) {
                return annotationAnalog
            }

            // The name check and the overridden walk are kotlin-reflect's
            // BuiltinMethodsWithSpecialGenericSignature, reached through getOverriddenSpecialBuiltin.
            return SpecialBuiltinMembers.getOverriddenSpecialBuiltin(descriptor)
        }

        @JvmStatic
        fun formatNumberPair(context: Context, pair: Pair<*, *>): String {
            // Both values must be Numbers and are truncated, not rounded: 2.9 is shown as "2".
            return context.getString(
                R.string.context_utils_string_2,
                (pair.first as Number).toInt().toString(),
                (pair.second as Number).toInt().toString()
            )
        }

        @JvmStatic
        fun getStringOrEmpty(context: Context, resId: Int?): String {
            return try {
                // A null id fails requireNotNull and a missing resource throws; both are caught
                // and give "".
                context.getString(requireNotNull(resId))
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Walks the superclasses of [classDescriptor] and, at the first one outside Java that has
         * the class declaring [specialCallableDescriptor] among its supertypes, tells whether that
         * superclass is not a built-in.
         */
        @JvmStatic
        fun hasKotlinSuperClassWithOverrideOf(
            classDescriptor: ClassDescriptor,
            specialCallableDescriptor: CallableMemberDescriptor,
        ): Boolean {
            // The declaring container of the callable is cast to a class descriptor, so a callable
            // declared outside a class fails here with ClassCastException; its type is the target
            // of every supertype search below.
            val builtinContainerType = (specialCallableDescriptor.containingDeclaration as ClassDescriptor).defaultType
            var superClass: ClassDescriptor? = DescriptorUtilsKt.getSuperClassNotAny(classDescriptor)
            while (superClass != null) {
                // Superclasses that are JavaClassDescriptors are never searched; the loop moves
                // straight on to their own superclass.
                if (superClass !is kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor) {
                    val subtype: SimpleType? = superClass.defaultType
                    if (subtype == null) {
                        throw IllegalArgumentException(
                            String.format(
                                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                "subtype",
                                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                                "findCorrespondingSupertype"
                            )
                        )
                    }
                    // Breadth-first search for the supertype with the built-in container's constructor.
                    // Each queued node keeps a link to the node it came from, so the path from the
                    // match back to the starting subtype can be replayed.
                    // There is no visited set, so a supertype reachable by two paths is queued
                    // twice; in breadth-first order the first match on the shortest path wins.
                    // Walks from the match back toward the starting subtype, substituting each
                    // ancestor's type arguments into the found type; it is nullable if any
                    // type on the path is.
                    // When any argument on the path is projected (not INVARIANT), the
                    // substitution is approximated first and the upper bound of the result is
                    // kept.
                    // Substitution must not change the constructor; a mismatch here is an
                    // AssertionError, not a null result.
                    // The search is kotlin-reflect's TypeCheckingProcedure.findCorrespondingSupertype; its
                    // path nodes (SubtypePathNode) are package-private there.
                    val correspondingSupertype: KotlinType? =
                        TypeCheckingProcedure.findCorrespondingSupertype(subtype, builtinContainerType)
                    // The first superclass that has the container among its supertypes decides the
                    // answer: true only when KotlinBuiltIns.isBuiltIn is false for it. If no
                    // superclass matches, the result is false.
                    if (correspondingSupertype != null) {
                        return !KotlinBuiltIns.isBuiltIn(superClass)
                    }
                }
                superClass = DescriptorUtilsKt.getSuperClassNotAny(superClass)
            }
            return false
        }

        @JvmStatic
        suspend fun saveEvents(eventDao: EventDao, events: NDEvents) {
            // Order is kept; an empty event list still calls insertEvents with an empty list.
            val eventInfos = events.events.map { it.convertToDBInfo() }
            eventDao.insertEvents(eventInfos)
        }

        // Keeps the scopes that are neither null nor the empty scope.
        @JvmStatic
        fun nonEmptyScopes(scopes: ArrayList<*>): SmartList<MemberScope> {
            val result = SmartList<MemberScope>()
            for (scope in scopes) {
                val memberScope = scope as MemberScope?
                if (memberScope != null && memberScope !== MemberScope.Empty.INSTANCE) {
                    result.add(memberScope)
                }
            }
            return result
        }

        @JvmStatic
        fun openAppDetailsSettings(context: Context) {
            val intent = Intent(
                "android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.parse("package:" + context.packageName)
            )
            intent.addCategory("android.intent.category.DEFAULT")
            // Without NEW_TASK, starting an activity from a context that is not an Activity
            // throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(context, intent, null)
        }

        @JvmStatic
        fun recordClassLookup(tracker: LookupTracker, from: LookupLocation, scopeOwner: ClassDescriptor, name: Name) {
            // The shared LookupTracker.DO_NOTHING tracker records nothing, so it returns at once.
            if (tracker === LookupTracker.DO_NOTHING.INSTANCE) {
                return
            }
            from.location
        }

        @JvmStatic
        fun recordPackageLookup(tracker: LookupTracker, from: LookupLocation, scopeOwner: PackageFragmentDescriptor, name: Name) {
            val packageFqName: String = scopeOwner.fqName.asString()
            name.asString()
            if (tracker === LookupTracker.DO_NOTHING.INSTANCE) {
                return
            }
            from.location
        }

        // Bits of defaultsMask select the default value of the matching argument.
        @JvmStatic
        fun toTypeAttributes(usage: TypeUsage, flag: Boolean, typeParameter: TypeParameterDescriptor?, defaultsMask: Int): JavaTypeAttributes {
            // Bit 1 forces the first flag to false, bit 2 makes the second false, bit 4 drops the
            // type parameter. Mask 5 gives firstFlag false, secondFlag true and no visited
            // parameters.
            val firstFlag = if ((defaultsMask and 1) != 0) false else flag
            val secondFlag = (defaultsMask and 2) == 0
            val parameter = if ((defaultsMask and 4) != 0) null else typeParameter
            val visitedParameters = if (parameter != null) setOf(parameter) else null
            // The second flag is passed before the first.
            // The flexibility and the default type take their defaults.
            return JavaTypeAttributes(usage, JavaTypeFlexibility.INFLEXIBLE, secondFlag, firstFlag, visitedParameters, null)
        }

        @JvmStatic
        fun getProductCodeLabel(context: Context, productCode: String): String {
            // Only the exact, case-sensitive "Others" is replaced; any other code is shown
            // verbatim.
            if (productCode == "Others") {
                return context.getString(R.string.context_utils_string)
            }
            return productCode
        }
    }
}
