/*
 * Annotation naming converter classes whose annotated functions convert list elements.
 */
package io.mirilin.dalretia.storage.preference

import kotlin.reflect.KClass

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
annotation class PrefConverters(val clazz: Array<KClass<*>>)
