package app.callback2;

import runtime.FunctionDelegate;

/**
 * A function with three arguments that returns a value or null.
 */
public interface ThreeArgFunction extends FunctionDelegate {
    Object invoke(Object first, Object second, Object third);
}
