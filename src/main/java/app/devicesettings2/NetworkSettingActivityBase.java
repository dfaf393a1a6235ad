/*
 * Adds Hilt injection support to NetworkSettingActivity on top of ObservingActivity. The
 * constructor registers a listener that runs when the activity's context becomes available.
 * generatedComponent and the ViewModel factory rely on an ActivityComponentManager that is created
 * lazily and then reused. In onCreate, if the application provides a generated component, the
 * activity takes a SavedStateHandleHolder from that manager, fills in creation extras when the
 * holder is invalid, and clears the holder in onDestroy.
 */
package app.devicesettings2;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.mirilin.dalretia.ui.devicesettings.network.NetworkSettingActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.base.ObservingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class NetworkSettingActivityBase extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager activityComponentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelHolder;

    public NetworkSettingActivityBase() {
        // Registered in the constructor so it is in place before onCreate. The cast throws
        // ClassCastException if the concrete activity is not a NetworkSettingActivity.
        addOnContextAvailableListener(new ActivityInjectListener((NetworkSettingActivity) this, 4));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return activityComponentManagerProvider().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager activityComponentManagerProvider() {
        // The volatile field and a second null check under componentLock keep racing threads from
        // making two managers.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // androidx.activity.ComponentActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a component-providing application the holder is never fetched, so
        // viewModelHolder stays null and onDestroy skips clearing it.
        boolean hasComponentApplication = getApplication() instanceof GeneratedComponentManager;
        if (hasComponentApplication) {
            this.viewModelHolder = activityComponentManagerProvider().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; a holder that is
            // already valid keeps what it has.
            if (this.viewModelHolder.isInvalid()) {
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.viewModelHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
