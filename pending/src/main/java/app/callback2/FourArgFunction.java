package app.callback2;

import runtime.FunctionDelegate;

/**
 * A function with four arguments that returns a value or null.
 */
public interface FourArgFunction extends FunctionDelegate {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
