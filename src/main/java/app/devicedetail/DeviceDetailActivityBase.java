/*
 * Gives the device detail activity its Hilt wiring: it lazily builds one ActivityComponentManager,
 * exposes that manager's component, and routes default ViewModel creation through Hilt's activity
 * factory. It also keeps a SavedStateHandleHolder that onCreate fills and onDestroy clears.
 * Injection hangs on the context-available listener registered in the constructor, so it runs as
 * soon as the activity has a context.
 */
package app.devicedetail;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity;

import ui.base.ObservingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DeviceDetailActivityBase extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder creationExtras;
    public final Object lock;
    public boolean injected;

    public DeviceDetailActivityBase() {
        this.lock = new Object();
        this.injected = false;
        // The cast means only a DeviceDetailActivity can be constructed from this base; any other
        // subclass fails here with ClassCastException.
        addOnContextAvailableListener(new ActivityInjectListener((DeviceDetailActivity) this, 16));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the fast path see a fully published
        // manager, and the recheck under the lock stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is a GeneratedComponentManager;
        // otherwise creationExtras stays null. When the holder reports itself invalid, it is given
        // the default creation extras so ViewModels can build their saved state.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.creationExtras = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.creationExtras.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extras = this.creationExtras;
        // Null when onCreate skipped the holder, so there is nothing to clear.
        if (extras != null) {
            extras.clear();
        }
    }
}
