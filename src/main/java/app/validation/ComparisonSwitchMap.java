/*
 * Builds, once when the class loads, a table from each Comparison constant's ordinal to a fixed
 * case number, so switch code can branch on Comparison values through plain integers.
 */
package app.validation;

import io.mirilin.dalretia.architecture.ui.inputtext.validation.Verifiable.Companion.Comparison;

public abstract class ComparisonSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$ui$inputtext$validation$Verifiable$Companion$Comparison;

    static {
        // The table is sized by the run-time constant count. Each assignment is guarded, so a
        // constant missing at run time leaves its slot at zero instead of failing class setup. For
        // example, EQ maps to 1 and GT to 5.
        int[] map = new int[Comparison.values().length];
        try {
            map[Comparison.EQ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Comparison.LT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Comparison.LE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[Comparison.GE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[Comparison.GT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$ui$inputtext$validation$Verifiable$Companion$Comparison = map;
    }
}
