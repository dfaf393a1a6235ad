/*
 * Builds three ordinal-to-case tables for water heater cards: heater status, bath auto mode and
 * card state. Each is sized by its enum's values(), unlisted constants read 0, and each assignment
 * has its own try, so a constant the loaded enum lacks leaves only its own slot at 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView.State;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControls;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater.NDInstantWaterHeaterControl;

public abstract class WaterHeaterCardStateSwitchMap {
    public static final int[] bathAutoModeMap;
    public static final int[] cardStateMap;
    public static final int[] waterHeaterStatusMap;

    static {
        // Only Heating gets a case (1); every other heater status reads 0.
        int[] iArr = new int[NDDorvalinControls.WaterHeaterStatus.values().length];
        waterHeaterStatusMap = iArr;
        try {
            iArr[NDDorvalinControls.WaterHeaterStatus.Heating.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // AutoOn is 1 and AutoOff 2, so a 0 means any other mode.
        int[] iArr2 = new int[NDInstantWaterHeaterControl.BathAutoMode.values().length];
        bathAutoModeMap = iArr2;
        try {
            iArr2[NDInstantWaterHeaterControl.BathAutoMode.AutoOn.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            bathAutoModeMap[NDInstantWaterHeaterControl.BathAutoMode.AutoOff.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        // The card state order matches CardStateSwitchMap: Connecting 1, Offline 2, Error 3,
        // Setting 4.
        int[] iArr3 = new int[State.values().length];
        cardStateMap = iArr3;
        try {
            iArr3[State.Connecting.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            cardStateMap[State.Offline.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            cardStateMap[State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            cardStateMap[State.Setting.ordinal()] = 4;
        } catch (NoSuchFieldError unused11) {
        }
    }
}
