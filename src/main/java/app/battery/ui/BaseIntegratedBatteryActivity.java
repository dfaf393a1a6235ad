/*
 * Serves as the Hilt base for the integrated battery screen. A lazily built
 * ActivityComponentManager supplies the activity's dependency component, and view model creation
 * is routed through Hilt's activity factory. The constructor registers an injection listener that
 * fires once a context is available. onCreate then fetches the saved-state holder from that same
 * manager, and onDestroy clears it, so the holder is tied to this one activity instance.
 */
package app.battery.ui;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.base.ObservingActivity;

import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BaseIntegratedBatteryActivity extends ObservingActivity implements GeneratedComponentManager {

    /**
     * Guards the one-time creation of componentManager.
     */
    public final Object componentLock = new Object();

    /**
     * Volatile so the unlocked first check in componentManager() sees a fully built manager that
     * another thread published.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public BaseIntegratedBatteryActivity() {
        // The cast requires every concrete subclass to be IntegratedBatteryActivity; any other
        // subclass throws ClassCastException while it is being constructed.
        addOnContextAvailableListener(new ActivityInjectListener((IntegratedBatteryActivity) this, 7));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public SavedStateHandleHolder contextHolder;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the holder when the application is a component manager.
        if (getApplication() instanceof GeneratedComponentManager) {
            contextHolder = componentManager().getSavedStateHandleHolder();
            if (contextHolder.isInvalid()) {
                contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the extras held for this activity.
        if (contextHolder != null) {
            // Null when the application is not a GeneratedComponentManager, because onCreate then
            // never assigns it.
            contextHolder.clear();
        }
    }
}
