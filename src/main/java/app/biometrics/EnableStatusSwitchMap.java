package app.biometrics;

import io.mirilin.dalretia.ui.main.account.biometrics.data.EnableStatus;

/**
 * Switch table the biometric setting screen matches EnableStatus against: indexed by ordinal, and
 * the case numbers follow the order below. A slot left at 0 has no case.
 */
public abstract class EnableStatusSwitchMap {

    public static final int[] enableStatusIndexes;

    static {
        int[] map = new int[EnableStatus.values().length];
        // NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            map[EnableStatus.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnableStatus.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnableStatus.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[EnableStatus.UNSUPPORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        enableStatusIndexes = map;
    }
}
