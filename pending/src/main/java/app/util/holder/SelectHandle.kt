/*
 * Bundles one select registration's arguments with an index and a pending state, and releases that
 * state on dispose in a way chosen by its runtime type.
 */
package app.util.holder

import R7.a
import animation.DialogAction
import app.callback2.ThreeArgFunction
import kotlinx.coroutines.selects.b_2
import n9.K_2
import s9.q_2

class SelectHandle<R: Any>(val selectInstance: b_2<R>, val argument: Any?, val block: ThreeArgFunction, val clause: ThreeArgFunction, val registration: DialogAction, val onCompletion: a, val onCancel: ThreeArgFunction) {

    /**
     * Starts at -1 with a null state, and dispose does nothing until pendingState holds one of the
     * two handled types.
     */
    var index: Int = -1
    var pendingState: Any? = null

    fun dispose() {
        val state = pendingState
        if (state is q_2) {
            state.g(this.index, selectInstance.f)
        }
        else if (state is K_2<*>) {
            state.dispose()
        }
    }
}
