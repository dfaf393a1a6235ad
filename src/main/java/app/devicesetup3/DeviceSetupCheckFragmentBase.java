/*
 * Hilt plumbing for DeviceSetupCheckFragment, layered on ScanPermissionFragment. Attaching builds
 * a context wrapper from the raw fragment context and, on the first attach only, casts the lazily
 * created component to DeviceSetupCheckEntryPoint and injects this instance. getContext and
 * onGetLayoutInflater then hand out wrappers bound to this fragment, and
 * getDefaultViewModelProviderFactory wraps the superclass factory. The manager, wrapper and
 * injected flag live as long as the instance and are never reset.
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

import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link DeviceSetupCheckFragment}: wraps the context and injects on first attach.
 */
public abstract class DeviceSetupCheckFragmentBase extends ScanPermissionFragment implements GeneratedComponentManager {


    /**
     * Created once from the raw context and reused by getContext; nothing here clears it on
     * detach.
     */
    public ContextWrapper viewContextWrapper;
    public boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager another thread has
     * fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before the entry point runs, so injection happens at most once per instance even
     * when both onAttach overloads run, and a throwing injection is not retried.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the lock is taken only while no manager exists, so at most one
     * FragmentComponentManager is built.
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
        // While detached this returns null unless the flag read by initContextWrapper is set;
        // otherwise it returns the cached wrapper, building it first if needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return viewContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(final Context context) {
        // initContextWrapper reads super.getContext(), not this getContext, which calls
        // initContextWrapper itself and would recurse while the wrapper is still null.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the type and null checks of the injection remain.
            final DeviceSetupCheckEntryPoint hiltEntryPoint = (DeviceSetupCheckEntryPoint) generatedComponent();
            final DeviceSetupCheckFragment fragment = (DeviceSetupCheckFragment) this;
            hiltEntryPoint.injectDeviceSetupCheckFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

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
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;

            final DeviceSetupCheckEntryPoint hiltEntryPoint = (DeviceSetupCheckEntryPoint) generatedComponent();
            final DeviceSetupCheckFragment fragment = (DeviceSetupCheckFragment) this;
            hiltEntryPoint.injectDeviceSetupCheckFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
