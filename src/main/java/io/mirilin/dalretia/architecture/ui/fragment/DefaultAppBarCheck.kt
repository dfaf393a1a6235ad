/*
 * Supplies a shared no-argument function that always returns false.
 */
package io.mirilin.dalretia.architecture.ui.fragment


internal object DefaultAppBarCheck : Function0<Any?> {
    override fun invoke(): Boolean = false
}
