/*
 * Shared Function1 that ignores its argument and always returns Boolean.TRUE, serving as an
 * accept-all predicate.
 */
package app.util.collections;

public final class AlwaysTrueFunction implements kotlin.jvm.functions.Function1 {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    @Override
    public final Object invoke(Object value) {
        return Boolean.TRUE;
    }
}
