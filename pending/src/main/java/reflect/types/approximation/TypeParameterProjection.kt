package reflect.types.approximation

import kotlin.reflect.jvm.internal.impl.types.x_2
import typeparams.TypeParameter

/**
 * Pairs a type parameter with its in and out projections.
 */
class TypeParameterProjection(
        val typeParameter: TypeParameter,
        val inProjection: x_2,
        val outProjection: x_2
)
