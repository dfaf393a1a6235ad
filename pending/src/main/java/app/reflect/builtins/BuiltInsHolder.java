/*
 * Holds a singleton instance and a shared object built from the holder initializer with
 * LazyThreadSafetyMode.PUBLICATION.
 */
package app.reflect.builtins;

import kotlin.LazyThreadSafetyMode;

public final class BuiltInsHolder {

    public static final BuiltInsHolder INSTANCE = new BuiltInsHolder();
    public static final Object lazyHolder = kotlin.a.b(LazyThreadSafetyMode.PUBLICATION, BuiltInsInitializers.HOLDER_INITIALIZER);
}
