package app.devicedetail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.i_2;

import app.hilt.base.ActivityInjectListener;

import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity;

import ui.base.ObservingActivity;

public abstract class DeviceDetailActivityBase extends ObservingActivity implements o2.b_2 {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public i_2 creationExtras;
    public final Object lock;
    public boolean injected;

    public DeviceDetailActivityBase() {
        this.lock = new Object();
        this.injected = false;
        // The listener runs once a context is available, before onCreate, which is when injection
        // must happen.
        addOnContextAvailableListener(new ActivityInjectListener((DeviceDetailActivity) this, 16));
    }

    @Override // o2.b_2
    public final Object a() {
        return getComponentManager().a();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m2.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock keeps two threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation extras are only taken when the application itself supplies components; the
        // assignment inside the condition keeps them for onDestroy.
        if ((getApplication() instanceof o2.b_2) && (this.creationExtras = getComponentManager().c()).a()) {
            this.creationExtras.a = getDefaultViewModelCreationExtras();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        i_2 extras = this.creationExtras;
        if (extras != null) {
            // Clears the held creation extras so they do not outlive this activity.
            extras.a = null;
        }
    }
}
