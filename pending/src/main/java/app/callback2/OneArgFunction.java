package app.callback2;

import runtime.FunctionDelegate;

/**
 * A function with one argument that returns a value or null.
 */
public interface OneArgFunction extends FunctionDelegate {
    Object invoke(Object argument);
}
