package app.core

import S7.q_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import com.google.android.exoplayer2.ParserException
import app.cache.db.EventDao
import io.mirilin.dalretia.storage.db.data.convertToDBInfo
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.BrateLinRepository
import io.mirilin.dalretia.ui.devicesettings.bratelin.data.BrateLinResource
import io.mirilin.product.dalretia.services.notification.model.v1.NDEvents
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.LinkedHashSet
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.load.java.C_2
import kotlin.reflect.jvm.internal.impl.name.g_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a
import kotlin.reflect.jvm.internal.impl.types.B_2
import kotlin.reflect.jvm.internal.impl.types.M_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Q_2
import kotlin.reflect.jvm.internal.impl.types.T_2
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.V
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.X_2
import kotlin.reflect.jvm.internal.impl.types.checker.n_2
import kotlin.reflect.jvm.internal.impl.types.x_2
import l8.t_2
import l8.u_2
import module.runtime.n0_2
import module.runtime.p0
import t8.A_2
import t8.G_2
import t8.H_2
import w8.L_2
import x9.s_2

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
                throw ParserException.a(null, message)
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
        fun toRequestBody(content: String, contentType: s_2?): C9.h_2 {
            var charset: Charset = k9.c.a
            var finalContentType: s_2? = contentType
            if (contentType != null) {
                val resolvedCharset = contentType.a(null)
                if (resolvedCharset == null) {
                    // The appended parameter names utf-8 while the encoding stays k9.c.a, so the
                    // header and the bytes written must agree.
                    finalContentType = F0.b_2.m("$contentType; charset=utf-8")
                } else {
                    charset = resolvedCharset
                }
            }
            val buffer = M9.i_2()
            val endIndex = content.length
            require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
            require(endIndex <= content.length) { "endIndex > string.length: $endIndex > ${content.length}" }
            // Only the k9.c.a charset writes the string straight into the buffer; any other
            // charset encodes to a byte array first.
            if (charset == k9.c.a) {
                buffer.b0(0, endIndex, content)
            } else {
                val bytes = content.substring(0, endIndex).toByteArray(charset)
                buffer.N(bytes.size, bytes)
            }
            return C9.h_2(buffer, finalContentType, buffer.g)
        }

        @JvmStatic
        fun logDebug(tag: String, s: String, arg: Any?) {
            // The format string must take at most one argument, or String.format throws.
            Log.d("TransportRuntime.$tag", String.format(s, arg))
        }

        @JvmStatic
        fun observeDeviceChannels(
            repository: BrateLinRepository,
            deviceUuid: String
        ): MediatorLiveData<*> {
            return BrateLinResource(repository, deviceUuid).asLiveData()
        }



        /**
         * Returns the JVM erasure of a classifier: a class is returned as is, a type parameter
         * is erased to its first non-interface, non-annotation class bound, else its first bound,
         * else to Any.
         */
        @JvmStatic
        fun classifierJvmErasure(classifier: l8.e): l8.d_2 {
            if (classifier is l8.d_2) {
                return classifier
            }
            if (classifier !is u_2) {
                throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
            }
            val upperBounds = (classifier as p0).g.invoke() as List<*>
            // Picks the first bound that is a class, neither interface nor annotation; otherwise
            // falls back to q_2.l0 of the bounds.
            val representativeBound = (upperBounds.firstOrNull {
                val declaration = (it as n0_2).f.v().i() as? t8.e
                declaration != null && declaration.m() != ClassKind.INTERFACE && declaration.m() != ClassKind.ANNOTATION_CLASS
            } ?: q_2.l0(upperBounds)) as t_2?
            if (representativeBound != null) {
                // A bound that is itself a type parameter recurses until a class is reached.
                return jvmErasure(representativeBound)
            }
            return kotlin.jvm.internal.h_2.a.b(Any::class.java)
        }

        @JvmStatic
        fun jvmErasure(type: t_2): l8.d_2 {
            val classifier = (type as n0_2).c()
                ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            return classifierJvmErasure(classifier)
        }

        @JvmStatic
        fun mapJavaClassName(descriptor: t8.q_2): String? {
            val javaAnalogueDescriptor =
                if (r8.i_2.A(descriptor))
                    mapSpecialBuiltin(descriptor)
                else {
                    null
                }

            if (javaAnalogueDescriptor != null) {
                val topLevelClass =
                    a.k(
                        javaAnalogueDescriptor
                    )
                if (topLevelClass is H_2) {
                    r8.i_2.A(topLevelClass)
                    val readOnlyJavaAnalogue =
                        a.b(
                            a.k(topLevelClass),
                            kotlin.reflect.jvm.internal.impl.load.java.c.i
                        )
                    if (readOnlyJavaAnalogue != null) {
                        val jvmName = (kotlin.reflect.jvm.internal.impl.load.java.e.a_2 as Map<*, *>)[
                            a.g(readOnlyJavaAnalogue)
                        ] as g_2?
                        if (jvmName != null) {
                            return jvmName.b()
                        }
                    }
                } else if (topLevelClass is L_2) {
                    val signature = a2.a.h(topLevelClass)
                    val jvmName = if (signature == null) null else C_2.i[signature] as g_2?
                    if (jvmName != null) {
                        return jvmName.b()
                    }
                }
            }

            return null
        }

        // Finds the descriptor overridden by the given one among the special built-in members.
        @JvmStatic
        fun mapSpecialBuiltin(descriptor: t8.c): t8.c? {
            // The name of the descriptor itself, or of a.k of it, must be in one of the two name
            // sets; otherwise nothing is mapped.
            if (C_2.j.contains(
                    descriptor.name
                ) ||
                kotlin.reflect.jvm.internal.impl.load.java.e.d.contains(
                    a.k(descriptor).name
                )
            ) {
                return when (descriptor) {
                    is H_2, is G_2 -> a.b(
                        descriptor,
                        kotlin.reflect.jvm.internal.impl.load.java.c.k
                    )

                    is L_2 -> a.b(
                        descriptor,
                        kotlin.reflect.jvm.internal.impl.load.java.c.l
                    )

                    else -> null
                }
            }
            return null
        }


        @JvmStatic
        fun mapAnnotationDefault(
            descriptor: t8.c,
        ): t8.c? {
            val annotationAnalog =
                mapSpecialBuiltin(
                    descriptor
                )
            // A special built-in mapping takes precedence over the name check below.
            if (annotationAnalog != null) {
                return annotationAnalog
            }

            val name = descriptor.name
            return if (!kotlin.reflect.jvm.internal.impl.load.java.d_2.b(name)) {
                null
            } else a.b(
                descriptor,
                kotlin.reflect.jvm.internal.impl.load.java.c.m
            )
        }

        @JvmStatic
        fun formatNumberPair(context: Context, pair: Pair<*, *>): String {
            // Both values must be Numbers and are truncated, not rounded: 2.9 is shown as "2".
            return context.getString(
                2131887468,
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
            classDescriptor: t8.e,
            specialCallableDescriptor: t8.c,
        ): Boolean {
            // The declaring container of the callable is cast to a class descriptor, so a callable
            // declared outside a class fails here with ClassCastException; its type is the target
            // of every supertype search below.
            val builtinContainerType = (specialCallableDescriptor.i_4() as t8.e).n()
            var superClass: t8.e? = O8.e.j(classDescriptor)
            while (superClass != null) {
                // Superclasses of type load.java.descriptors.c are never searched; the loop moves
                // straight on to their own superclass.
                if (superClass !is kotlin.reflect.jvm.internal.impl.load.java.descriptors.c) {
                    val subtype: B_2? = superClass.n()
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
                    val queue = ArrayDeque<n_2>()
                    // Each queued node keeps a link to the node it came from, so the path from the
                    // match back to the starting subtype can be replayed.
                    var correspondingSupertype: X_2? = null
                    queue.add(n_2(subtype, null))
                    val supertypeConstructor = builtinContainerType.v()
                    while (!queue.isEmpty()) {
                        val node = queue.poll()
                        var substitutedType: x_2 = node.a
                        val constructor = substitutedType.v()
                        if (constructor == null) {
                            kotlin.reflect.jvm.internal.impl.types.checker.g_2.a(3)
                            throw NullPointerException()
                        }
                        if (supertypeConstructor == null) {
                            kotlin.reflect.jvm.internal.impl.types.checker.g_2.a(4)
                            throw NullPointerException()
                        }
                        // There is no visited set, so a supertype reachable by two paths is queued
                        // twice; in breadth-first order the first match on the shortest path wins.
                        if (constructor != supertypeConstructor) {
                            for (immediateSupertype in constructor.j() as Collection<x_2>) {
                                queue.add(n_2(immediateSupertype, node))
                            }
                            continue
                        }
                        var isAnyMarkedNullable = substitutedType.w()
                        // Walks from the match back toward the starting subtype, substituting each
                        // ancestor's type arguments into the found type; it is nullable if any
                        // type on the path is.
                        var pathNode = node.b
                        while (pathNode != null) {
                            val currentType = pathNode.a
                            val arguments = currentType.r() as Iterable<*>
                            val substitution = M_2.b
                            // When any argument on the path is projected (not INVARIANT), the
                            // substitution is approximated first and the `b` part of the result is
                            // kept.
                            substitutedType = if (arguments.any { (it as O_2).a() != Variance.INVARIANT }) {
                                val approximatedSubstitution: Q_2 =
                                    a2.a.A(substitution.f(currentType.v(), currentType.r()))
                                F0.b_2.e(T_2(approximatedSubstitution).g(substitutedType, Variance.INVARIANT)).b as x_2
                            } else {
                                T_2(substitution.f(currentType.v(), currentType.r())).g(substitutedType, Variance.INVARIANT)
                            }
                            isAnyMarkedNullable = isAnyMarkedNullable || currentType.w()
                            pathNode = pathNode.b
                        }
                        val substitutedConstructor = substitutedType.v()
                        if (substitutedConstructor == null) {
                            kotlin.reflect.jvm.internal.impl.types.checker.g_2.a(3)
                            throw NullPointerException()
                        }
                        // Substitution must not change the constructor; a mismatch here is an
                        // AssertionError, not a null result.
                        if (substitutedConstructor != supertypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\nsubstitutedSuperType: " +
                                    kotlin.reflect.jvm.internal.impl.types.checker.g_2.n(substitutedConstructor) +
                                    ", \n\nsupertype: " +
                                    kotlin.reflect.jvm.internal.impl.types.checker.g_2.n(supertypeConstructor) +
                                    " \n" + (substitutedConstructor == supertypeConstructor)
                            )
                        }
                        correspondingSupertype = V.g(substitutedType, isAnyMarkedNullable)
                        break
                    }
                    // The first superclass that has the container among its supertypes decides the
                    // answer: true only when r8.i_2.A is false for it. If no superclass matches,
                    // the result is false.
                    if (correspondingSupertype != null) {
                        return !r8.i_2.A(superClass)
                    }
                }
                superClass = O8.e.j(superClass)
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
        fun nonEmptyScopes(scopes: ArrayList<*>): h9.f_2<U8.o_2> {
            val result = h9.f_2<U8.o_2>()
            for (scope in scopes) {
                val memberScope = scope as U8.o_2?
                if (memberScope != null && memberScope !== U8.n_2.b) {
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
        fun recordClassLookup(tracker: B8.c, from: B8.b_2, scopeOwner: t8.e, name: g_2) {
            // The shared B8.c.a tracker records nothing, so it returns at once.
            if (tracker === B8.c.a) {
                return
            }
            from.location
        }

        @JvmStatic
        fun recordPackageLookup(tracker: B8.c, from: B8.b_2, scopeOwner: A_2, name: g_2) {
            val packageFqName: String = (scopeOwner as w8.C_2).j.a.a
            name.b()
            if (tracker === B8.c.a) {
                return
            }
            from.location
        }

        // Bits of defaultsMask select the default value of the matching argument.
        @JvmStatic
        fun toTypeAttributes(usage: TypeUsage, flag: Boolean, typeParameter: E8.H_2?, defaultsMask: Int): F8.a {
            // Bit 1 forces the first flag to false, bit 2 makes the second false, bit 4 drops the
            // type parameter. Mask 5 gives firstFlag false, secondFlag true and no visited
            // parameters.
            val firstFlag = if ((defaultsMask and 1) != 0) false else flag
            val secondFlag = (defaultsMask and 2) == 0
            val parameter = if ((defaultsMask and 4) != 0) null else typeParameter
            val visitedParameters = if (parameter != null) S7.H_2.q(parameter) else null
            // The second flag is passed before the first.
            return F8.a(usage, secondFlag, firstFlag, visitedParameters, 34)
        }

        @JvmStatic
        fun getProductCodeLabel(context: Context, productCode: String): String {
            // Only the exact, case-sensitive "Others" is replaced; any other code is shown
            // verbatim.
            if (productCode == "Others") {
                return context.getString(2131886457)
            }
            return productCode
        }
    }
}
