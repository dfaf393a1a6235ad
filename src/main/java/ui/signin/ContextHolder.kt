/*
 * Wraps one Android Context as a data class value, so equality follows the context's own equals.
 */
package ui.signin

import android.content.Context

data class ContextHolder(val context: Context)
