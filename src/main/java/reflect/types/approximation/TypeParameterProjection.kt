package reflect.types.approximation

import kotlin.reflect.jvm.internal.impl.types.KotlinType as x_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter

/**
 * Pairs a type parameter with its in and out projections.
 */
class TypeParameterProjection(
        val typeParameter: TypeParameter,
        val inProjection: x_2,
        val outProjection: x_2
)
