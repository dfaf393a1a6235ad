/*
 * Hilt base for the dealer activity. It registers an injection listener at construction, lazily
 * creates one ActivityComponentManager, and routes view model creation through Hilt's activity
 * factory. onCreate fetches the saved state handle holder and fills in creation extras when the
 * holder is invalid. onDestroy clears the holder.
 */
package app.dealers.ui;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import io.mirilin.dalretia.ui.main.account.dealers.DealerActivity;

import ui.base.ObservingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDealerActivityBase extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public HiltDealerActivityBase() {
        // The cast means only a DealerActivity may extend this base; the listener fires once a
        // context becomes available.
        addOnContextAvailableListener(new ActivityInjectListener((DealerActivity) this, 11));
    }

    public final ActivityComponentManager componentManager() {
        // The volatile field, checked again under the lock, gives every concurrent caller the same
        // manager.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is itself a GeneratedComponentManager.
        // Extras are set only when that holder reports invalid; otherwise onCreate returns.
        if (!(getApplication() instanceof GeneratedComponentManager) || !(this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            return;
        }
        this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Stays null when onCreate skipped the fetch, leaving nothing to clear.
        if (holder == null) {
            return;
        }
        holder.clear();
    }
}
