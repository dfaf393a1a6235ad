/*
 * Hilt support layer for DeviceSetupEntryFragment on top of NDBaseFragment. Whichever onAttach
 * overload runs first builds a wrapper around the raw fragment context and casts the lazily built
 * component to DeviceSetupEntryEntryPoint to inject this instance; later attaches only check and
 * reuse that state. Contexts and layout inflaters handed out afterwards are bound to this
 * fragment, and view models come through a Hilt-wrapped factory.
 */
package app.devicesetup3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupEntryFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link DeviceSetupEntryFragment}: wraps the context and injects on first attach.
 */
public abstract class DeviceSetupEntryFragmentBase extends NDBaseFragment implements GeneratedComponentManager {

    public ContextWrapper viewContextWrapper;
    /**
     * Read from the raw context alongside the wrapper; when true, getContext keeps returning the
     * old wrapper after the raw context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Filled lazily under componentLock; volatile lets readers skip the lock once it is set.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the second onAttach overload or a later reattach skips injection;
     * if injection throws it stays true and is not attempted again.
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
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's DefaultViewModelFactories as its delegate rather
        // than returning it directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return viewContextWrapper;
        }
    }

    /**
     * Only the first call with no wrapper does work; it uses super.getContext() because the
     * overridden getContext would call back into this method.
     */
    public final void initContextWrapper() {
        if (viewContextWrapper == null) {
            viewContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the type and null checks of the injection remain.
            final DeviceSetupEntryEntryPoint hiltEntryPoint = (DeviceSetupEntryEntryPoint) generatedComponent();
            final DeviceSetupEntryFragment fragment = (DeviceSetupEntryFragment) this;
            hiltEntryPoint.injectDeviceSetupEntryFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Each call wraps the superclass inflater in a fresh wrapper bound to this fragment, so views
     * it inflates resolve their context through Hilt.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Both onAttach overloads may run; the existing wrapper must belong to the same activity.
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper exists that resolves to a different activity;
        // the first attach passes because the wrapper is still null.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            final DeviceSetupEntryEntryPoint hiltEntryPoint = (DeviceSetupEntryEntryPoint) generatedComponent();
            final DeviceSetupEntryFragment fragment = (DeviceSetupEntryFragment) this;
            hiltEntryPoint.injectDeviceSetupEntryFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
