/*
 * Fixed switch numbers indexed by Status ordinal: LOADING 1, INTERMEDIATE 2, SUCCESS 3, ERROR 4. A
 * constant missing at runtime is skipped, and an unlisted status keeps 0.
 */
package devicesettings;

import io.mirilin.dalretia.architecture.util.Status;

// Maps Status ordinals to switch case indices.
public abstract class StatusSwitchMap {
   public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

   static {
      int[] mapping = new int[Status.values().length];
      try {
         mapping[Status.LOADING.ordinal()] = 1;
      } catch (NoSuchFieldError e1) {}
      try {
         mapping[Status.INTERMEDIATE.ordinal()] = 2;
      } catch (NoSuchFieldError e1) {}
      try {
         mapping[Status.SUCCESS.ordinal()] = 3;
      } catch (NoSuchFieldError e1) {}
      try {
         mapping[Status.ERROR.ordinal()] = 4;
      } catch (NoSuchFieldError e1) {}
      $SwitchMap$io$mirilin$dalretia$architecture$util$Status = mapping;
   }
}
