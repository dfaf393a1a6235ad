/*
 * Does one of three jobs chosen by the constructor index: case 0 folds context elements into text,
 * case 1 folds an element into a coroutine context, and any other index adds two columns to a
 * table. Arguments are untyped and are cast on entry, so the wrong types for an index throw
 * ClassCastException.
 */
package coroutines

import androidx.sqlite.db.SupportSQLiteDatabase
import app.callback2.TwoArgFunction
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.EmptyCoroutineContext

class TableCopyStep(val index: Int) :
    TwoArgFunction<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {
        return when(index) {
            // Joins the elements of a context into a comma separated string
            0 -> {
                first as String
                second as ContextElement
                // Only the first element skips the separator: from "" the elements A then B give
                // "A", then "A, B".
                first.let { acc ->
                    if (acc.isEmpty()) second.toString() else acc + ", " + second
                }
            }
            // Adds an element to a context, keeping the interceptor in front
            1 -> {
                first as CoroutineContext
                second as ContextElement
                // The element's key is removed first, so an element with the same key is replaced,
                // not duplicated.
                first.minusKey(second.key).let { minusKey ->
                    when {
                        minusKey === EmptyCoroutineContext -> second
                        else -> {
                            val interceptor = minusKey[ContinuationInterceptor.Key]
                            if (interceptor == null) CombinedContext(minusKey, second) else {
                                val left = minusKey.minusKey(ContinuationInterceptor.Key)
                                // Adding N to a context of Job and Dispatcher gives ((Job, N),
                                // Dispatcher); adding N to a context of only Dispatcher gives (N,
                                // Dispatcher).
                                if (left === EmptyCoroutineContext) CombinedContext(second, interceptor) else
                                    CombinedContext(CombinedContext(left, second), interceptor)
                            }
                        }
                    }
                }
            }
            // Adds the ordering and fetch time columns to the given table
            else -> {
                first as SupportSQLiteDatabase
                second as String
                // Existing rows get null in both new columns. Running this twice on one table
                // fails, because the columns already exist.
                first.execSQL("ALTER TABLE ${second} ADD COLUMN order_index INTEGER")
                first.execSQL("ALTER TABLE ${second} ADD COLUMN fetch_time INTEGER")
            }
        }
    }
}
