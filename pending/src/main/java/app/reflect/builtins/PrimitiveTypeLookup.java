/*
 * A deferred lookup that, when invoked, applies PrimitiveType.a or PrimitiveType.b to the stored
 * type, choosing by kind.
 */
package app.reflect.builtins;

import app.callback2.NoArgFunction;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public final class PrimitiveTypeLookup implements NoArgFunction {
    public final int kind;
    public final PrimitiveType type;

    public PrimitiveTypeLookup(PrimitiveType type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override // app.callback2.NoArgFunction
    public final Object invoke() {
        // Kind 0 selects a; every other kind, negatives included, selects b.
        if (this.kind != 0) {
            return PrimitiveType.b(this.type);
        }
        return PrimitiveType.a(this.type);
    }
}
