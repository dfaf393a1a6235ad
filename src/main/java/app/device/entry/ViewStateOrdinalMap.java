/*
 * Fills two int tables once, at class initialisation. CoachViewState ordinals map to 1 for VISIBLE
 * and 2 for GONE, and Status ordinals map to 1 through 4 in the order INTERMEDIATE, SUCCESS,
 * LOADING, ERROR.
 */
package app.device.entry;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.main.MainActivityViewModel;

// Ordinal lookup tables for switch statements over CoachViewState and Status.
public abstract class ViewStateOrdinalMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$MainActivityViewModel$CoachViewState;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] is = new int[MainActivityViewModel.CoachViewState.values().length];
        // A constant missing at runtime leaves its slot at 0, so a switch sends that state to
        // default.
        try {
            is[MainActivityViewModel.CoachViewState.VISIBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is[MainActivityViewModel.CoachViewState.GONE.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$MainActivityViewModel$CoachViewState = is;
        // This Status numbering differs from the one in DeviceEntrySwitchMaps, where ERROR is 1
        // and here it is 4. Each table is only valid for the switch it was built for.
        int[] is1 = new int[Status.values().length];
        try {
            is1[Status.INTERMEDIATE.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[Status.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            is1[Status.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = is1;
    }

}
