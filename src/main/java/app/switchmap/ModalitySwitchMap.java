/*
 * Builds three int tables that map the ordinals of Modality, OverrideCompatibilityInfo.Result and
 * ExternalOverridabilityCondition.Result to small case numbers. Each table is sized by
 * values().length when the class loads. Any entry that is not assigned keeps 0, so the listed
 * constants get 1 and up and all other constants share 0.
 */
package app.switchmap;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.ExternalOverridabilityCondition;
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil;

/** Ordinal lookup tables for switches over modality and overridability results. */
public abstract class ModalitySwitchMap {
  /**
   * Sized from values().length, so an enum constant not listed below still has a slot, and that
   * slot reads 0.
   */
  public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality =
      new int[Modality.values().length];
  public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result;
  public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$ExternalOverridabilityCondition$Result;

  static {
    // Each store sits in its own try, so a constant missing from the enum at run time raises
    // NoSuchFieldError only for that entry and the rest are still filled.
    try {
      // FINAL maps to 1, SEALED to 2, OPEN to 3 and ABSTRACT to 4. The numbers are independent of
      // ordinals: if FINAL's ordinal were 2, slot 2 would hold 1.
      $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality[Modality.FINAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality[Modality.SEALED.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality[Modality.OPEN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$descriptors$Modality[Modality.ABSTRACT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    // The other two final arrays are created inside this block, after the first table is filled;
    // each is assigned exactly once, as a final field requires.
    $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result =
        new int[OverridingUtil.OverrideCompatibilityInfo.Result.values().length];
    try {
      // OVERRIDABLE maps to 1, CONFLICT to 2 and INCOMPATIBLE to 3.
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result[
          OverridingUtil.OverrideCompatibilityInfo.Result.OVERRIDABLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result[
          OverridingUtil.OverrideCompatibilityInfo.Result.CONFLICT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$OverridingUtil$OverrideCompatibilityInfo$Result[
          OverridingUtil.OverrideCompatibilityInfo.Result.INCOMPATIBLE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    // OVERRIDABLE maps to 1, INCOMPATIBLE to 2 and UNKNOWN to 3; any other Result ordinal stays 0.
    $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$ExternalOverridabilityCondition$Result =
        new int[ExternalOverridabilityCondition.Result.values().length];
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$ExternalOverridabilityCondition$Result[
          ExternalOverridabilityCondition.Result.OVERRIDABLE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$ExternalOverridabilityCondition$Result[
          ExternalOverridabilityCondition.Result.INCOMPATIBLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$kotlin$reflect$jvm$internal$impl$resolve$ExternalOverridabilityCondition$Result[
          ExternalOverridabilityCondition.Result.UNKNOWN.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
