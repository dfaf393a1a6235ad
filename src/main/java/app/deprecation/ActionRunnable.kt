package app.deprecation

import app.callback2.NoArgFunction

/**
 * The callback a bottom sheet runs when it is cancelled. Kind 21 runs the given action, if any
 * (a NoArgFunction); the owner is kept with it. Other kinds do nothing.
 */
class ActionRunnable(val kind: Int, val owner: Any?, val argument: Any?) : NoArgFunction {
    override fun invoke(): Any? {
        when (kind) {
            21 -> (argument as NoArgFunction?)?.invoke()
        }
        return Unit
    }
}
