/*
 * Callback run later to apply a loaded resource to a settings fragment. Kind 1 passes the
 * resource's data to onDataLoaded, and every other kind shows its error code.
 */
package devicesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.customtabs.Resource;

public final class ActionRunnable implements Function0<Unit> {
   public final int kind;
   public final BaseSettingFragment owner;
   public final Resource resource;

   public ActionRunnable(BaseSettingFragment owner, Resource resource, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.resource = resource;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            this.owner.showError(this.resource.getErrorCode());
            break;
         }
         case 1: {
            this.owner.onDataLoaded(this.resource.getData());
            break;
         }
         // Same as case 0, so an unknown kind, for example 5, is treated as an error.
         default: {
            this.owner.showError(this.resource.getErrorCode());
         }
      }

      return Unit.INSTANCE;
   }
}
