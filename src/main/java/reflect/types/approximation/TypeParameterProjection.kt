package reflect.types.approximation

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter

/**
 * Pairs a type parameter with its in and out projections.
 */
class TypeParameterProjection(
        val typeParameter: TypeParameter,
        val inProjection: KotlinType,
        val outProjection: KotlinType
)
