package app.callback2;

import runtime.FunctionDelegate;

/**
 * A function with two arguments that returns a value or null.
 */
public interface TwoArgFunction extends FunctionDelegate {
    Object invoke(Object first, Object second);
}
