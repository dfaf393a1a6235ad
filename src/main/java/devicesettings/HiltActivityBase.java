/*
 * Hilt base for the device settings activity. The constructor registers a listener that runs when
 * a context becomes available. getComponentManager creates the activity's component manager
 * lazily, once, and both generatedComponent and onCreate use it. onCreate obtains the saved-state
 * holder only when the application is itself a generated component manager, and onDestroy clears
 * that holder if it was obtained.
 */
package devicesettings;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity;

public abstract class HiltActivityBase extends NavigationActivity implements GeneratedComponentManager {
   /**
    * volatile so that, under double-checked locking, a thread that sees a non-null value also sees
    * a fully built manager.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean injected;
   public SavedStateHandleHolder savedStateHandleHolder;

   public HiltActivityBase() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // The cast means constructing any subclass that is not a DeviceSettingsActivity throws
      // ClassCastException.
      this.addOnContextAvailableListener(new ActivityInjectListener((DeviceSettingsActivity)this, 14));
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the inherited factory so view models go through Hilt's activity factory, with the
      // default as fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final ActivityComponentManager getComponentManager() {
      // The second check inside the lock stops two racing threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.getComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder gets the default creation extras before any view model needs them.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      // Null when onCreate skipped the holder because the application was not a component manager.
      if (holder != null) {
         holder.clear();
      }
   }
}
