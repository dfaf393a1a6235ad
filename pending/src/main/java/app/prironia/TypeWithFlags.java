/*
 * Final-field holder that pairs a B_2 value with an int position and an isFlexible flag, each
 * stored as given.
 */
package app.prironia;

import kotlin.reflect.jvm.internal.impl.types.B_2;

public final class TypeWithFlags {

    public final B_2 type;
    public final int position;
    public final boolean isFlexible;

    public TypeWithFlags(
            B_2 type,
            int position,
            boolean isFlexible) {

        this.type = type;
        this.position = position;
        this.isFlexible = isFlexible;
    }
}
