/*
 * Java view of a Kotlin three-argument function returning Object.
 */
package app.callback2;

import kotlin.jvm.functions.Function3;

public interface ThreeArgFunction extends Function3 {
    Object invoke(Object first, Object second, Object third);
}
