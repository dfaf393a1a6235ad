package app.location.nav;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;

import components.GeneratedComponentManager;

import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity;

import ui.base.ObservingActivity;

import viewmodel.HiltViewModelFactory;

public abstract class DeviceLocationActivityBase extends ObservingActivity implements GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.b_2 activityComponentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public DeviceLocationActivityBase() {
        // Registered in the constructor so injection runs as soon as a context is available, which
        // is before onCreate.
        addOnContextAvailableListener(new ActivityInjectListener((DeviceLocationActivity) this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside the lock keeps two threads from each building a manager.
     */
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    public dagger.hilt.android.internal.managers.i_2 componentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        // The assignment inside the condition runs only when the application implements
        // GeneratedComponentManager; otherwise componentManager stays null and onDestroy skips it.
        if ((application instanceof GeneratedComponentManager) && (componentManager = getComponentManager().c()).a()) {
            // Store the creation extras only when a() on the manager reports true.
            componentManager.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clear the stored creation extras on destroy so the holder no longer keeps them once the
        // activity is gone.
        dagger.hilt.android.internal.managers.i_2 holder = this.componentManager;
        if (holder != null) {
            holder.a = null;
        }
    }
}
