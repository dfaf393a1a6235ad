/*
 * Hilt base for DeviceLocationActivity. The constructor registers a listener that injects the
 * activity once a context is available. A single component manager, created lazily and shared by
 * generatedComponent and onCreate, supplies the component and the saved-state holder. The view
 * model factory is wrapped by Hilt's activity factory. onCreate captures the saved-state holder
 * and refreshes its extras when it is invalid, and onDestroy clears that same holder.
 */
package app.location.nav;

import app.hilt.base.ActivityInjectListener;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity;

import ui.base.ObservingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class DeviceLocationActivityBase extends ObservingActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public DeviceLocationActivityBase() {
        // The cast means only a DeviceLocationActivity subclass can be built; any other subclass
        // throws ClassCastException here during construction.
        addOnContextAvailableListener(new ActivityInjectListener((DeviceLocationActivity) this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check under the lock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    public SavedStateHandleHolder componentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The assignment sits inside the condition, so it runs only when the application is a
        // GeneratedComponentManager; otherwise componentManager stays null. When the holder
        // reports invalid, it is given the default view model creation extras.
        if ((application instanceof GeneratedComponentManager) && (componentManager = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local and null-checked because onCreate may never have set the field.
        SavedStateHandleHolder holder = this.componentManager;
        if (holder != null) {
            holder.clear();
        }
    }
}
