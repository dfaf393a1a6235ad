/*
 * Answers a substitution lookup for a key that is a TypeProvider with the key's default type,
 * wrapped with out-variance when c() on that type holds, and answers null for every other key.
 */
package reflect.types.approximation

import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.L_2
import kotlin.reflect.jvm.internal.impl.types.M_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import types.TypeProvider

class CapturedTypeSubstitution : M_2() {
    override fun g(key: L_2): O_2? = if (key is TypeProvider) {
        val defaultType = key.defaultType

        if (defaultType.c())
            G_2(defaultType.b(), Variance.OUT_VARIANCE)
        else defaultType
    } else null
}
