/*
 * Java view of a Kotlin zero-argument function returning Object.
 */
package app.callback2;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction extends Function0 {
    Object invoke();
}
