package app.callback2;

import kotlin.jvm.functions.Function4;

/**
 * A function with four arguments that returns a value or null.
 */
public interface FourArgFunction extends Function4 {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
