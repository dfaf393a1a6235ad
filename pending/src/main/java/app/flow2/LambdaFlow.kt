/*
 * Keeps the given TwoArgFunction cast to SuspendLambda; a function of any other type makes
 * construction fail with ClassCastException.
 */
package app.flow2

import app.callback2.TwoArgFunction
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.a

class LambdaFlow(
    function: TwoArgFunction
) : a() {

    val block: SuspendLambda = function as SuspendLambda
}
