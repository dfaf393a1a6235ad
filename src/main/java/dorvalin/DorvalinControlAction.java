/*
 * Deferred command that sends one preset control config through the menu's view model and returns
 * Unit. Kind 0 sends AUTO, kind 1 sends MANUAL_ON, and any other kind sends MANUAL_OFF.
 */
package dorvalin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin.DorvalinControlMenuView;
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.dorvalin.NDDorvalinControlConfig;

public final class DorvalinControlAction implements Function0 {
   public final int kind;
   public final DorvalinControlMenuView menu;

   public DorvalinControlAction(DorvalinControlMenuView menu, int kind) {
      this.kind = kind;
      this.menu = menu;

   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.menu.getViewModel().execControl(NDDorvalinControlConfig.Companion.getAUTO());
            return Unit.INSTANCE;
         case 1:
            this.menu.getViewModel().execControl(NDDorvalinControlConfig.Companion.getMANUAL_ON());
            return Unit.INSTANCE;
         // Any value other than 0 or 1, such as 2 from the click listener, switches the device
         // off.
         default:
            this.menu.getViewModel().execControl(NDDorvalinControlConfig.Companion.getMANUAL_OFF());
            return Unit.INSTANCE;
      }
   }
}
