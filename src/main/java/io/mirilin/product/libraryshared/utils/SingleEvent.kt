/*
 * Hands out its content once through getContentInNotHandled, then returns null; peekContent
 * ignores that flag.
 */
package io.mirilin.product.libraryshared.utils

class SingleEvent<out T>(private val content: T) {

    var hasHandled = false
        private set

    fun getContentInNotHandled(): T? = if (hasHandled) null else {
        hasHandled = true
        content
    }

    fun peekContent(): T = content
}
