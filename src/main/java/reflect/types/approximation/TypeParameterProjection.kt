/*
 * Plain holder pairing a type parameter descriptor with its in and out projection types.
 */
package reflect.types.approximation

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class TypeParameterProjection(
        val typeParameter: TypeParameterDescriptor,
        val inProjection: KotlinType,
        val outProjection: KotlinType
)
