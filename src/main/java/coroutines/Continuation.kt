package coroutines

/**
 * Callers read context. resumeWith delivers either a value or a failure in a single call.
 */
interface Continuation<in T> {
    public val context: kotlin.coroutines.CoroutineContext
    public fun resumeWith(result: Result<T>)
}
