package devicesettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nav.NavDestination2;
import app.customtabs.Resource;

public final class ActionRunnable implements Function0 {
   public final int kind;
   public final DeviceSettingsPanel owner;
   public final Resource resource;

   public ActionRunnable(DeviceSettingsPanel owner, Resource resource, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.resource = resource;
   }

   @Override
   public final Object invoke() {
      // Kind 1 delivers the resource data; 0 and any other value report its error code.
      switch (this.kind) {
         case 0: {
            NavDestination2[] destinations = DeviceSettingsPanel.destinations;
            this.owner.handleError(this.resource.errorCode);
            break;
         }
         case 1: {
            NavDestination2[] destinations = DeviceSettingsPanel.destinations;
            this.owner.handleData(this.resource.data);
            break;
         }
         default: {
            NavDestination2[] destinations = DeviceSettingsPanel.destinations;
            this.owner.handleError(this.resource.errorCode);
         }
      }

      return Unit.INSTANCE;
   }
}
