/*
 * Wraps List.add as a Kotlin Function1: each value it is given is cast to Deferred, appended to
 * the shared list, and Unit is returned.
 */
package app.ui.collect;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlinx.coroutines.Deferred;

public final class CollectToListAction implements Function1 {
    public final int index;
    public final List list;

    public CollectToListAction(List list, int index) {
        this.index = index;
        this.list = list;
    }

    @Override
    public final Object invoke(Object value) {
        // Every index branch does the same add, so index never changes the result; a value that is
        // not a Deferred throws ClassCastException in any branch.
        switch (index) {
            case 0:
                list.add((Deferred) value);
                break;
            case 1:
                list.add((Deferred) value);
                break;
            case 2:
                list.add((Deferred) value);
                break;
            default:
                list.add((Deferred) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
