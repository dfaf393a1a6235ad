/*
 * Hilt base class that gives the sign-in activity its dependency component and a view model
 * factory that is aware of that component. The component manager is created lazily and at most
 * once, even under concurrent calls, and generatedComponent delegates to it. onCreate links the
 * saved-state holder to the default creation extras only when the application is itself a
 * component manager, and onDestroy clears that holder. Injection is started from a
 * context-available listener registered in the constructor, so it runs before onCreate hands
 * control to subclasses.
 */
package app.signin;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import io.mirilin.dalretia.ui.signin.SignInActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.base.ObservingActivity;

/**
 * Hilt base class of {@link SignInActivity}.
 */
public abstract class HiltActivity extends ObservingActivity
        implements GeneratedComponentManager {
    // Created lazily on first use.
    public volatile ActivityComponentManager activityComponentManager;

    // Guards the creation of activityComponentManager.
    public final Object componentLock = new Object();

    // Receives the default view model creation extras in onCreate.
    public SavedStateHandleHolder viewModelHolder;

    public boolean injected = false;

    public HiltActivity() {
        super();
        // Casting this means that only a SignInActivity can be constructed, and any other subclass
        // fails here with ClassCastException.
        addOnContextAvailableListener(new ActivityInjectListener((SignInActivity) this, 6));
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @NonNull
    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check stops two threads from each creating one.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so that Hilt-annotated view models are created
        // through the component, while other view models fall back to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this, super
                .getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check fails, viewModelHolder stays null, so onDestroy skips clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelHolder =
                    getActivityComponentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, which keeps the extras already attached to
            // a valid one.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
