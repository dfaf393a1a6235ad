/*
 * Maps each KVariance ordinal to a fixed case number (INVARIANT 1, IN 2, OUT 3), so a switch can
 * branch on stable numbers.
 */
package reflect.map;

import kotlin.reflect.KVariance;

public abstract class KVarianceSwitchMap {
    public static final int[] $SwitchMap$kotlin$reflect$KVariance;

    static {
        int[] iArr = new int[KVariance.values().length];
        $SwitchMap$kotlin$reflect$KVariance = iArr;
        // Each assignment has its own guard, so a constant missing from the KVariance loaded at
        // run time leaves only its slot at 0.
        try {
            iArr[KVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$kotlin$reflect$KVariance[KVariance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$kotlin$reflect$KVariance[KVariance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
