/*
 * Declares a handler that extends HandlerBase with a state compare-and-set, state emission, a
 * coroutine context and resumption from a Result.
 */
package app.util.holder;

import kotlin.coroutines.CoroutineContext;

import async.HandlerBase;
import kotlin.Result;

public interface ContinuationHandler extends HandlerBase {
    boolean compareAndSetState(Object state, Object value);

    void emitState(Object state);

    CoroutineContext getContext();

    void resumeWith(Result resumeResult);
}
