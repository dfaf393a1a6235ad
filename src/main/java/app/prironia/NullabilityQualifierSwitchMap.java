/*
 * Builds an int array indexed by NullabilityQualifier ordinal, holding 1 for NULLABLE and 2 for
 * NOT_NULL. Every other ordinal stays 0. A NoSuchFieldError from a constant missing at run time is
 * caught, so the remaining entry is still filled.
 */
package app.prironia;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

// Ordinal lookup table for switches over NullabilityQualifier.
public abstract class NullabilityQualifierSwitchMap {

    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier;

    static {
        int[] nullabilityMap = new int[NullabilityQualifier.values().length];
        try {
            nullabilityMap[NullabilityQualifier.NULLABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            nullabilityMap[NullabilityQualifier.NOT_NULL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$load$java$typeEnhancement$NullabilityQualifier = nullabilityMap;
    }
}
