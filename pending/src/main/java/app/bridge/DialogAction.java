/*
 * Looks up the stored name in NameRegistry's shared instance when called; every kind value takes
 * the same lookup.
 */
package app.bridge;

import java.util.concurrent.Callable;

public final class DialogAction implements Callable {
    public final int kind;
    public final String name;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
            default:
                return registry.NameRegistry.instance.find(this.name);
        }
    }

    public DialogAction(String str, int i) {
        this.kind = i;
        this.name = str;
    }
}
