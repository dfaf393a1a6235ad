/*
 * Holds two ordinal-indexed lookup tables, built once at class initialization. The
 * SmartMeterAttrs.Skin table maps SQUARED to 1 and every other skin to 0. The DeviceCardView.State
 * table maps Offline, Connecting and Error to 1, 2 and 3, leaving the rest at 0.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.dalretia.ui.main.device.entry.component.DeviceCardView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.SmartMeterAttrs;

public abstract class SmartMeterSkinSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$attributes$SmartMeterAttrs$Skin;
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State;

    static {
        // With only one skin listed, a switch over this table can tell SQUARED apart only from all
        // other skins.
        int[] skinMap = new int[SmartMeterAttrs.Skin.values().length];
        try {
            skinMap[SmartMeterAttrs.Skin.SQUARED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$accessory$attributes$SmartMeterAttrs$Skin = skinMap;
        // Filled after the skin table, but independent of it: a missing constant in one table does
        // not affect the other.
        int[] stateMap = new int[DeviceCardView.State.values().length];
        try {
            stateMap[DeviceCardView.State.Offline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Connecting.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[DeviceCardView.State.Error.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$DeviceCardView$State = stateMap;
    }
}
