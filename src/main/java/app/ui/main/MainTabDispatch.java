/*
 * Maps each MainTab ordinal to a switch case number: HOME 1, DEVICE 2, SERVICE 3 and ACCOUNT 4.
 * Any other constant maps to 0.
 */
package app.ui.main;

import io.mirilin.dalretia.ui.main.MainTab;

// Ordinal lookup table for switches over MainTab.
public abstract class MainTabDispatch {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$MainTab;

    static {
        int[] is = new int[MainTab.values().length];
        try {
            is[MainTab.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTab.DEVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTab.SERVICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainTab.ACCOUNT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$MainTab = is;
    }
}
