/*
 * Shared Function3 that ignores all three arguments and returns Unit, serving as a do-nothing
 * callback.
 */
package app.util.collections;

public final class NoOpTriConsumer implements kotlin.jvm.functions.Function3 {
    public static final NoOpTriConsumer INSTANCE = new NoOpTriConsumer();

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        return kotlin.Unit.INSTANCE;
    }
}
