/*
 * Java view of a Kotlin one-argument function returning Object.
 */
package app.callback2;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1 {
    Object invoke(Object argument);
}
