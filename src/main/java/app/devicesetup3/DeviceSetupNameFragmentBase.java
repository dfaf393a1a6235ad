/*
 * Hilt support layer for DeviceSetupNameFragment on NDBaseFragment. The first attach, through
 * either overload, builds a wrapper around the raw fragment context and casts the lazily created
 * component to DeviceSetupNameEntryPoint to inject this instance; the manager, wrapper and
 * injected flag then stay for the instance's life. getContext, layout inflation and the view model
 * factory all route through Hilt-aware wrappers tied to this fragment.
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
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link DeviceSetupNameFragment}: wraps the context and injects on first attach.
 */
public abstract class DeviceSetupNameFragmentBase extends NDBaseFragment implements GeneratedComponentManager {

    /**
     * Built from the first attach's raw context; getContext returns this object, not the raw
     * context.
     */
    public ContextWrapper viewContextWrapper;
    public boolean disableGetContextFix;

    /**
     * Filled at most once through generatedComponent; volatile keeps the lock-free read consistent
     * across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * True from just before the first injection onward, so neither onAttach overload injects
     * twice, and a failed injection is not retried.
     */
    public boolean injected = false;

    /**
     * The lock is entered only while the manager is null, and the second null check inside stops
     * two threads from both creating one.
     */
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
    public final Context getContext() {
        // Returns null for a detached fragment unless the flag stored by initContextWrapper is
        // set; in every other case it returns the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return viewContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory into Hilt's DefaultViewModelFactories, which wraps it for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the type and null checks of the injection remain.
            final DeviceSetupNameEntryPoint hiltEntryPoint = (DeviceSetupNameEntryPoint) generatedComponent();
            final DeviceSetupNameFragment fragment = (DeviceSetupNameFragment) this;
            hiltEntryPoint.injectDeviceSetupNameFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Does nothing once a wrapper exists; it reads super.getContext() since the overridden
     * getContext would call back into this method.
     */
    public final void initContextWrapper() {
        if (viewContextWrapper == null) {
            viewContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Both onAttach overloads may run; the existing wrapper must belong to the same activity.
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Raises IllegalStateException when an existing wrapper belongs to a different activity;
        // the first attach, with no wrapper, always passes.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;

            final DeviceSetupNameEntryPoint hiltEntryPoint = (DeviceSetupNameEntryPoint) generatedComponent();
            final DeviceSetupNameFragment fragment = (DeviceSetupNameFragment) this;
            hiltEntryPoint.injectDeviceSetupNameFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
