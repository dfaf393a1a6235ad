/*
 * Builds two ordinal-to-case-number tables for LoopIndicator's DotType and PageChangeOrientation
 * enums, each filled once at class initialisation and sized to its enum so every ordinal is a
 * valid index.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

public abstract class LoopIndicatorSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$LoopIndicator$DotType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$LoopIndicator$PageChangeOrientation;

    static {
        int[] dotTypes = new int[LoopIndicator.DotType.values().length];
        try {
            dotTypes[LoopIndicator.DotType.LARGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dotTypes[LoopIndicator.DotType.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dotTypes[LoopIndicator.DotType.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$LoopIndicator$DotType = dotTypes;
        // Independent of the DotType table: numbering restarts at 1, so a 1 in either array means
        // a different constant, LARGE in one and RTL in the other.
        int[] orientations = new int[LoopIndicator.PageChangeOrientation.values().length];
        try {
            orientations[LoopIndicator.PageChangeOrientation.RTL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orientations[LoopIndicator.PageChangeOrientation.LTR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$ui$main$device$entry$component$LoopIndicator$PageChangeOrientation = orientations;
    }
}
