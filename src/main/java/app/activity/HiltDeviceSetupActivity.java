/*
 * Gives the device setup activity its Hilt injection plumbing. The constructor registers an
 * injection listener that runs once a context is available. getActivityComponentManager builds the
 * component manager once, under double-checked locking. onCreate takes the saved-state handle
 * holder from that manager and gives it the default view model creation extras when it is invalid,
 * and onDestroy clears it. View models are created through Hilt's activity factory, which wraps
 * the superclass factory.
 */
package app.activity;

import app.hilt.base.ActivityInjectListener;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity;

import ui.base.ObservingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for {@link DeviceSetupActivity}: holds the activity component manager
 * and the saved-state holder that receives the default view model creation extras.
 */
public abstract class HiltDeviceSetupActivity extends ObservingActivity implements GeneratedComponentManager {
	/**
	 * Volatile is what makes the double-checked locking work: without it, another thread could see
	 * a reference to a manager that is not fully constructed.
	 */
	public volatile ActivityComponentManager componentManager;

	public final Object componentLock = new Object();
	public SavedStateHandleHolder componentHelper;
	public boolean injected = false;

	public HiltDeviceSetupActivity() {
		super();
		// The cast runs in the constructor, so constructing any subclass that is not a
		// DeviceSetupActivity throws ClassCastException.
		addOnContextAvailableListener(new ActivityInjectListener((DeviceSetupActivity) this, 12));
	}

	@Override
	public final Object generatedComponent() {
		return getActivityComponentManager().generatedComponent();
	}

	public final ActivityComponentManager getActivityComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the application does not supply generated components, componentHelper stays null,
		// and onDestroy's null check then skips clearing it.
		if (getApplication() instanceof GeneratedComponentManager) {
			componentHelper = getActivityComponentManager().getSavedStateHandleHolder();

			if (componentHelper.isInvalid()) {
				componentHelper.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (componentHelper != null) {
			componentHelper.clear();
		}
	}
}
