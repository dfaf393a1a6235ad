package io.mirilin.dalretia.ui.signin

/**
 * The sign-in activity's fallback for an up press on a top-level destination: it is never
 * handled there, so the caller falls back to its default behaviour.
 */
class SignInActivityOnCreateFunction : () -> Boolean {
    override fun invoke(): Boolean = false
}
