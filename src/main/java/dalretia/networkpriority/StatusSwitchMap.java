/*
 * Maps Status ordinals to case numbers LOADING 1, SUCCESS 2 and ERROR 3. Any other constant, such
 * as INTERMEDIATE, stays 0, and a constant absent at run time only skips its own entry.
 */
package dalretia.networkpriority;

import io.mirilin.dalretia.architecture.util.Status;

// Ordinal lookup table for switches over Status
public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = ordinals;
    }
}
