/*
 * Maps each Status ordinal to a fixed case number, LOADING 1, SUCCESS 2, ERROR 3, for a switch
 * over Status; a constant missing at run time leaves its slot 0.
 */
package app.signup;

import io.mirilin.dalretia.architecture.util.Status;

public abstract class StatusSwitchMapOne {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] is = new int[Status.values().length];
        try {
            is[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is;
    }
}
