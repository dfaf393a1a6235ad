/*
 * Click handler for the control menu's options. Kinds 0 to 2 pass a DorvalinControlAction with the
 * same kind to runAction, so kind 2 ends in MANUAL_OFF.
 */
package dorvalin;

import android.view.View;

import io.mirilin.dalretia.ui.main.device.controlmenu.dorvalin.DorvalinControlMenuView;

public final class DorvalinMenuClickListener implements View.OnClickListener {
   public final int kind;
   public final DorvalinControlMenuView menu;

   public DorvalinMenuClickListener(DorvalinControlMenuView menu, int kind) {
      this.kind = kind;

      this.menu = menu;

   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.menu.runAction(new DorvalinControlAction(this.menu, 0));
            break;
         case 1:
            this.menu.runAction(new DorvalinControlAction(this.menu, 1));
            break;
         case 2:
            this.menu.runAction(new DorvalinControlAction(this.menu, 2));
            break;
         // Any other kind, for example 3, closes the menu without sending a command.
         default:
            this.menu.dismiss();
            break;
      }
   }
}
