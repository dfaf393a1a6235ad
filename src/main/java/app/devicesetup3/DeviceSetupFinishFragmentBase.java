/*
 * Hilt support layer for DeviceSetupFinishFragment, extending NDBaseFragment. A component manager
 * is created on first demand and kept for the instance; attaching wraps the raw context once and,
 * the first time only, injects through DeviceSetupFinishEntryPoint. After that, getContext returns
 * the stored wrapper, each inflater is cloned with a fragment-bound wrapper, and the view model
 * factory is wrapped by Hilt.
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
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupFinishFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link DeviceSetupFinishFragment}: wraps the context and injects on first attach.
 */
public abstract class DeviceSetupFinishFragmentBase extends NDBaseFragment implements GeneratedComponentManager {

    /**
     * Built from the activity context of the first attach and kept afterwards; it is never set
     * back to null here.
     */
    public ContextWrapper viewContextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile plus componentLock give double-checked creation, so concurrent first calls still
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards both onAttach overloads; it turns true before injection, so injection never repeats,
     * even after a failure.
     */
    public boolean injected = false;

    /**
     * Returns the component of the single manager, creating that manager under the lock only while
     * the field is still null.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: once a wrapper exists, later calls neither rebuild it nor refresh the flag, even
     * if the raw context has changed.
     */
    public final void initContextWrapper() {
        if (viewContextWrapper == null) {
            viewContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no raw context and the flag clear this yields null, matching an unattached
        // fragment; otherwise the wrapper is returned, created on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
            return viewContextWrapper;
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so the raw context read by initContextWrapper belongs to this
        // attach.
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the type and null checks of the injection remain.
            final DeviceSetupFinishEntryPoint hiltEntryPoint = (DeviceSetupFinishEntryPoint) generatedComponent();
            final DeviceSetupFinishFragment fragment = (DeviceSetupFinishFragment) this;
            hiltEntryPoint.injectDeviceSetupFinishFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The superclass inflater is cloned rather than changed, with a new fragment-bound wrapper
     * made on every call.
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
        // Fails with IllegalStateException when an existing wrapper belongs to another activity; a
        // null wrapper always passes.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            final DeviceSetupFinishEntryPoint hiltEntryPoint = (DeviceSetupFinishEntryPoint) generatedComponent();
            final DeviceSetupFinishFragment fragment = (DeviceSetupFinishFragment) this;
            hiltEntryPoint.injectDeviceSetupFinishFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
