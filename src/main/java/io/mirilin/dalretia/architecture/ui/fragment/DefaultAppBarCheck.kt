package io.mirilin.dalretia.architecture.ui.fragment

import app.callback2.NoArgFunction

/**
 * App-bar check that always answers false, shared as a single stateless instance.
 */
internal object DefaultAppBarCheck : NoArgFunction {
    override fun invoke(): Boolean = false
}
