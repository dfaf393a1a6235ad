/*
 * Base activity that creates its Hilt component on demand and injects itself through
 * ActivityInjectListener once a context exists. The component manager is created lazily under a
 * lock. onCreate passes creation extras to the saved-state holder, and onDestroy clears that
 * holder.
 */
package app.hilt.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ui.base.ObservingActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import io.mirilin.dalretia.ui.main.home.search.SearchPostActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class InjectableActivity extends ObservingActivity implements GeneratedComponentManager {

    /**
     * Volatile so that a thread seeing it non-null in the unlocked read of getComponentManager
     * also sees a fully built manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;

    public final Object componentLock = new Object();
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected = false;

    public InjectableActivity() {
        // Injects once, as soon as a context is available; every subclass is a SearchPostActivity.
        addOnContextAvailableListener(
                new ActivityInjectListener((SearchPostActivity) this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps super's factory through Hilt, which falls back to it for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check skips the lock after the first creation; the second check inside the
        // lock stops two threads from each building a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the activity's creation extras to the holder while it still needs them.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            creationExtrasHolder = holder;
            if (holder.isInvalid()) {
                creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // creationExtrasHolder stays null when onCreate skipped the holder because the application
        // is not a GeneratedComponentManager, hence this check.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.clear();
        }
    }
}
