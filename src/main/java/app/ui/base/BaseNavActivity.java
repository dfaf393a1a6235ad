/*
 * Activity base that ties a Hilt activity component to the activity. The component manager is
 * created lazily once, with double-checked locking, and serves both generatedComponent and the
 * saved-state holder. The constructor registers a listener that acts when the context becomes
 * available, and onCreate and onDestroy prepare and clear the SavedStateHandleHolder.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity;

import devicesettings.NavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseNavActivity extends NavigationActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder savedStateHolder;

    public BaseNavActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // The cast requires that the runtime class be LinkDeviceSettingActivity; any other
        // subclass throws ClassCastException while it is being built.
        addOnContextAvailableListener(new ActivityInjectListener((LinkDeviceSettingActivity) this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The volatile field lets the first check skip the lock once the manager exists, and the
        // second check under the lock stops two threads from each creating one.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application hosts generated components; otherwise it
        // stays null and onDestroy does nothing.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHolder = getActivityComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given the activity's default creation extras before any
            // ViewModel reads saved state.
            if (this.savedStateHolder.isInvalid()) {
                this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHolder;
        // The null check covers activities whose onCreate skipped fetching the holder.
        if (holder != null) {
            holder.clear();
        }
    }
}
