/*
 * Gives the settings fragments a Hilt fragment component, a context wrapped around that component
 * and Hilt's view-model factory, and injects the fragment once when it is attached.
 * generatedComponent builds the FragmentComponentManager lazily under a lock.
 * ensureComponentContext wraps the host context once, and both onAttach overloads call it before
 * injecting through the settings.KpGwbpASettingsInjector entry point. The injected flag lets only
 * the first attach callback inject. getContext and the layout inflater both hand out the wrapped
 * context, so anything that reads the context gets the component-backed wrapper.
 */
package app.ui.settings;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;


import dagger.hilt.android.flags.FragmentGetContextFix;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseSettingFragment<T, VM extends SettingBaseViewModel<T>> extends devicesettings.BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first null check in generatedComponent sees a fully built manager
     * that another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so whichever onAttach overload runs second, or a later
     * re-attach, skips injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Every caller shares the one manager, so repeated calls return the same component.
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach the plain context is null; returning null here keeps the wrapper from
        // being built around a null base unless disableGetContextFix says otherwise.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is laid over the fragment's default one, so view models that Hilt
        // provides are created with their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Holds only when the component implements this injector, which ties every subclass to
            // the KpGwbpA settings screen.
            settings.KpGwbpASettingsInjector entryPoint = (settings.KpGwbpASettingsInjector) generatedComponent();
            // The cast throws ClassCastException for any subclass other than
            // KpGwbpASettingsFragment.
            KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) this;
            entryPoint.injectKpGwbpASettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater see the component wrapper instead of the
        // plain activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // The wrapper is built only on the first call; later calls keep it even if the host
        // context changes, which is why the Activity overload checks the activity.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read from the same plain context as the wrapper; getContext uses it to decide what
            // to return before attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A non-null wrapper means an earlier attach. If its activity differs from the new one,
        // checkState throws IllegalStateException before the wrapper is reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            settings.KpGwbpASettingsInjector entryPoint = (settings.KpGwbpASettingsInjector) generatedComponent();
            // The same cast as in the Context overload, so a subclass other than
            // KpGwbpASettingsFragment fails here too.
            KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) this;
            entryPoint.injectKpGwbpASettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
