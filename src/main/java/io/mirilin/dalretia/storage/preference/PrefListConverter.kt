/*
 * Annotation marking converter functions that Preference collects for converting list elements.
 */
package io.mirilin.dalretia.storage.preference

import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
annotation class PrefListConverter(val target: KClass<*>)
