package app.dealers.ui;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;

import components.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import io.mirilin.dalretia.ui.main.account.dealers.DealerActivity;

import ui.base.ObservingActivity;

import viewmodels.HiltViewModelFactory;

/**
 * Lazily owns the Hilt component manager and the saved-state holder for the dealer activity.
 */
public abstract class HiltDealerActivityBase extends ObservingActivity implements GeneratedComponentManager {
    public volatile b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public i_2 savedStateHandleHolder;

    public HiltDealerActivityBase() {
        // Injection runs as soon as a context is available, before onCreate.
        addOnContextAvailableListener(new ActivityInjectListener((DealerActivity) this, 11));
    }

    /**
     * Double-checked locking; the volatile field makes the manager published once to all threads.
     */
    public final b_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.create(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an application component or when the holder reports no need, the creation extras
        // are not attached.
        if (!(getApplication() instanceof GeneratedComponentManager) || !(this.savedStateHandleHolder = componentManager().c()).a()) {
            return;
        }
        this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHandleHolder;
        if (holder == null) {
            return;
        }
        // Drops the extras so the holder keeps no reference past destroy.
        holder.a = null;
    }
}
