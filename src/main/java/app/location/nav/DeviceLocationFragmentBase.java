/*
 * Hilt base for DeviceLocationFragment, generic over the setting type and its view model. On the
 * first attach it builds a context wrapper from the host context and records whether the
 * get-context fix is disabled. It then injects itself once, casting the lazily created component
 * to DeviceLocationFragmentInjector. getContext and the layout inflater both hand out wrappers
 * tied to this fragment rather than the raw host context. The injected flag and the single wrapper
 * are shared by both onAttach overloads, so calling them in either order gives one injection.
 */
package app.location.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DeviceLocationFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field; the lock object guards only creation, so
        // later reads skip synchronization.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Returns null before attachment unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // With the fix disabled, a fragment that was attached once and later detached gets back
        // the wrapper built at that first attach, because initializeComponentContext never
        // rebuilds it.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads perform this step; the flag keeps injection to one run no matter
        // which runs first or whether attach repeats.
        if (!injected) {
            injected = true;
            // The component must implement DeviceLocationFragmentInjector and this must be a
            // DeviceLocationFragment; otherwise either cast throws ClassCastException before
            // injection.
            DeviceLocationFragmentInjector injector = (DeviceLocationFragmentInjector) generatedComponent();
            DeviceLocationFragment fragment = (DeviceLocationFragment) this;
            injector.injectDeviceLocationFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper tied to this fragment, so views inflated through it
        // get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Runs only while no wrapper exists. The wrapper and the fix flag are both taken from the
        // base context at that moment, and neither changes on later attaches.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Once a wrapper exists, the activity found from it must be the one now attaching, since
        // the wrapper is never rebuilt; a mismatch fails with the given message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DeviceLocationFragmentInjector injector = (DeviceLocationFragmentInjector) generatedComponent();
            DeviceLocationFragment fragment = (DeviceLocationFragment) this;
            injector.injectDeviceLocationFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
