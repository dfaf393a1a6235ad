/*
 * Abstract activity base that lazily owns one ActivityComponentManager and exposes its generated
 * component. The constructor registers an ActivityInjectListener to run once a context is
 * available. When the application is a GeneratedComponentManager, onCreate fetches the
 * SavedStateHandleHolder, and onDestroy later clears it.
 */
package account;

import app.hilt.base.ActivityInjectListener;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.mirilin.dalretia.ui.main.account.ProfileActivity;
import ui.base.ObservingActivity;

public abstract class HiltActivityBase extends ObservingActivity implements GeneratedComponentManager {

    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManagerHolder;

    public SavedStateHandleHolder activityComponentManager;

    public boolean injectionDone = false;

    public HiltActivityBase() {
        // The cast to ProfileActivity makes construction throw ClassCastException for any other
        // subclass.
        addOnContextAvailableListener(new ActivityInjectListener((ProfileActivity) this, 10));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field: the unsynchronised read is cheap once the
     * manager exists, and the recheck under componentLock keeps two threads from building two
     * managers.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentManagerHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Application application = getApplication();
        if (application instanceof GeneratedComponentManager) {
            activityComponentManager = componentManager().getSavedStateHandleHolder();
            // hand the default creation extras to the holder when it asks for them
            if (activityComponentManager.isInvalid()) {
                activityComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The holder is null when the application was not a GeneratedComponentManager in onCreate,
        // so clearing is skipped in that case.
        if (activityComponentManager != null) {
            activityComponentManager.clear();
        }
    }
}
