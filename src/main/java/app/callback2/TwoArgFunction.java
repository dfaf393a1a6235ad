/*
 * Java view of a Kotlin two-argument function returning Object.
 */
package app.callback2;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction extends Function2 {
    Object invoke(Object first, Object second);
}
