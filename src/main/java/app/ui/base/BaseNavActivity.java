package app.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import callbacks.ContextCallback;

import component.ComponentOwner;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity;

import devicesettings.NavigationActivity;

import viewmodel.ViewModelFactories;

public abstract class BaseNavActivity extends NavigationActivity implements ComponentOwner {
    public volatile b_2 activityComponentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public i_2 savedStateHolder;

    public BaseNavActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so it is in place before a context exists; this must be a
        // LinkDeviceSettingActivity for the cast to succeed.
        addOnContextAvailableListener(new ContextCallback((LinkDeviceSettingActivity) this, 2));
    }

    @Override
    public final Object getComponent() {
        return getActivityComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    public final b_2 getActivityComponentManager() {
        // Double-checked locking; volatile makes the published manager visible to all threads.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new b_2(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a ComponentOwner application, savedStateHolder stays null, which onDestroy
        // allows for.
        if (getApplication() instanceof ComponentOwner) {
            this.savedStateHolder = getActivityComponentManager().c();
            if (this.savedStateHolder.a()) {
                this.savedStateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        i_2 holder = this.savedStateHolder;
        if (holder != null) {
            // Drops the creation extras stored in onCreate so they are not held after destroy.
            holder.a = null;
        }
    }
}
