package app.callback2;

import runtime.FunctionDelegate;

/**
 * A function with no arguments that returns a value or null.
 */
public interface NoArgFunction extends FunctionDelegate {
    Object invoke();
}
