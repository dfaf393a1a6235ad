/*
 * Exposes a value together with whether it has been initialized yet.
 */
package app.util3;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
