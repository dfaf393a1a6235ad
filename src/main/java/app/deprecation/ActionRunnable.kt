package app.deprecation


/**
 * The callback a bottom sheet runs when it is cancelled. Kind 21 runs the given action, if any
 * (a Function0); the owner is kept with it. Other kinds do nothing.
 */
class ActionRunnable(val kind: Int, val owner: Any?, val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            21 -> (argument as Function0<Any?>?)?.invoke()
        }
        return Unit
    }
}
