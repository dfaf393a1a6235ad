/*
 * Predicate that accepts a type only when v() on it is a TypeProvider; a null argument throws.
 */
package reflect.types.approximation

import app.callback2.OneArgFunction
import kotlin.reflect.jvm.internal.impl.types.X_2
import types.TypeProvider

object IntersectionTypeFilter : OneArgFunction<X_2,Boolean> {
    override fun invoke(type: X_2?) = type!!.v() is TypeProvider
}
