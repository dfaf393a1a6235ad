/*
 * Sets up Hilt injection for MainActivity. The constructor registers an ActivityInjectListener for
 * when a context becomes available. The component manager is created lazily under a lock. onCreate
 * fetches the SavedStateHandleHolder only if the Application is a GeneratedComponentManager, and
 * onDestroy clears it. Unlike the other Hilt base here, onDestroy is not final, so subclasses may
 * override it.
 */
package app.ui.main;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import io.mirilin.dalretia.ui.main.MainActivity;

import ui.base.ObservingActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltMainActivity extends ObservingActivity implements GeneratedComponentManager {
    public final Object lock;
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder savedStateHolder;
    public boolean injected;

    public HiltMainActivity() {
        super();
        injected = false;
        lock = new Object();
        // This cast means only MainActivity instances can be constructed; any other subclass
        // throws ClassCastException.
        addOnContextAvailableListener(new ActivityInjectListener((MainActivity) this, 9));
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
     * The volatile field plus the lock give exactly one manager, even when threads race on the
     * first call.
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
            // Extras are set only when the holder reports itself invalid.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless onCreate found a GeneratedComponentManager application.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
