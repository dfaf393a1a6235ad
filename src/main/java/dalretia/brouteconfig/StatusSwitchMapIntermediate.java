/*
 * Maps each Status ordinal to a switch case number: LOADING 1, INTERMEDIATE 2, SUCCESS 3, ERROR 4,
 * and any other constant 0. Each entry has its own try, so a constant absent at run time leaves
 * only its own slot at 0.
 */
package dalretia.brouteconfig;

import io.mirilin.dalretia.architecture.util.Status;

// Ordinal lookup table for switches over Status, including INTERMEDIATE
public abstract class StatusSwitchMapIntermediate {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.INTERMEDIATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = ordinals;
    }
}
