/*
 * Sets up Hilt injection for BrateLinActivity. The constructor registers an ActivityInjectListener
 * that runs once a context is available. The ActivityComponentManager is built lazily by the first
 * caller of getComponentManager. onCreate takes the SavedStateHandleHolder from that manager only
 * when the Application is itself a GeneratedComponentManager, and onDestroy clears it. Hilt's
 * activity factory wraps the default ViewModel factory.
 */
package app.ui.bratelin;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity;

import ui.base.ObservingActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBrateLinActivity extends ObservingActivity implements GeneratedComponentManager {
    public final Object lock;
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHolder;
    public boolean injected;

    public HiltBrateLinActivity() {
        super();
        injected = false;
        lock = new Object();
        // The cast requires every instance to be a BrateLinActivity; any other subclass fails here
        // with ClassCastException.
        addOnContextAvailableListener(new ActivityInjectListener((BrateLinActivity) this, 8));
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
     * Double-checked locking. The field is volatile so the unlocked read sees a fully built
     * manager, and the lock ensures only one manager is created.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given the default ViewModel creation extras.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder stays null when the application is not a GeneratedComponentManager, because
        // onCreate then never assigns it.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
