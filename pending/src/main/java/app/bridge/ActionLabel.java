/*
 * Wraps a call to a() on an h_2 component as a Callable so it can be handed to a scheduler,
 * returning whatever a() yields.
 */
package app.bridge;

import java.util.concurrent.Callable;

public final class ActionLabel implements Callable {
    public final com.google.mlkit.common.sdkinternal.h_2 component;
    public final int kind;

    @Override
    public final Object call() {
        // Kind 0, kind 1 and any other value all make the same a() call.
        switch (this.kind) {
            case 0:
            default:
                return this.component.a();
            case 1:
                return this.component.a();
        }
    }

    public ActionLabel(com.google.mlkit.common.sdkinternal.h_2 h_2, int i) {
        this.kind = i;
        this.component = h_2;
    }
}
