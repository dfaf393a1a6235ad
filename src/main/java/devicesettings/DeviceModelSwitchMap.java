/*
 * The static initializer builds this table once. It has one slot per NDDeviceModel constant, and
 * eighteen models get the numbers 1 to 18 in listed order. The table is indexed by a model's
 * ordinal, so the stored number stays fixed even if the enum's declaration order changes.
 */
package devicesettings;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Maps NDDeviceModel ordinals to switch case indices.
public abstract class DeviceModelSwitchMap {
   /**
    * Any model not listed keeps 0, so no numbered case matches it.
    */
   public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

   static {
      // Sized from values() at class-load time, so every ordinal of the runtime enum is a valid
      // index.
      int[] mapping = new int[NDDeviceModel.values().length];
      // Each entry has its own try, so a constant missing from the runtime enum throws
      // NoSuchFieldError only for that entry. That entry is left at 0 and the rest of the table is
      // still filled.
      try {
         mapping[NDDeviceModel.CUBE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.ATTO.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.SMART_METER.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.MOTION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.THERMO.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.BEEP.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.CAM.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.T2MS_M.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.OSAKI_EM.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.TAIPOWER_METER.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.OMRON_2JCIE_BL01.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.RATOC_RS_BTTHM1.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.HVSM.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_AIRCON.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_LIGHTING.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.RATOC_PELLEVIO_APPLIANCE_TV.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.RATOC_PELLEVIO_CONTROLLER.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[NDDeviceModel.STG_BATTERY_KP_GWBP_A.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      // Published only after all entries are written.
      $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = mapping;
   }
}
