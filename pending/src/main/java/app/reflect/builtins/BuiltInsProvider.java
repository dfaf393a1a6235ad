/*
 * Exposes the BuiltInsHolder singleton as a constant on an interface.
 */
package app.reflect.builtins;

public interface BuiltInsProvider {
    public static final BuiltInsHolder INSTANCE = BuiltInsHolder.INSTANCE;
}
