/*
 * Hilt support layer for DeviceSetupGuideFragment, here a BottomSheetDialogFragment. Attaching
 * wraps the raw fragment context once and, on the first attach, casts the component, created
 * lazily under a lock, to DeviceSetupGuideEntryPoint and injects this instance. The stored wrapper
 * then backs getContext, inflaters are cloned with a wrapper bound to this fragment, and Hilt
 * wraps the superclass view model factory.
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

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupGuideFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for {@link DeviceSetupGuideFragment}: wraps the context and injects on first attach.
 */
public abstract class DeviceSetupGuideFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Cached result of initContextWrapper; later attaches reuse it rather than building a new one.
     */
    public ContextWrapper viewContextWrapper;
    /**
     * Captured once with the wrapper; it decides whether getContext may still return the wrapper
     * when the raw context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so a thread that sees it non-null outside the lock also sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the entry point call, so a second onAttach overload in the same attach skips
     * injection and a throwing injection is not retried.
     */
    public boolean injected = false;

    /**
     * Double-checked locking builds at most one FragmentComponentManager, locking only while the
     * field is null.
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
        // Null only when the raw context is gone and the flag is clear; otherwise the wrapper,
        // built on first need, is returned.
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
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Only the type and null checks of the injection remain.
            final DeviceSetupGuideEntryPoint hiltEntryPoint = (DeviceSetupGuideEntryPoint) generatedComponent();
            final DeviceSetupGuideFragment fragment = (DeviceSetupGuideFragment) this;
            hiltEntryPoint.injectDeviceSetupGuideFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Each call clones the superclass inflater with a new wrapper bound to this fragment, leaving
     * the original inflater unchanged.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Reads super.getContext() because the overridden getContext calls this method and would
     * recurse while no wrapper exists.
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
        // Throws IllegalStateException if an earlier wrapper resolves to another activity; on the
        // first attach the wrapper is null and the check passes.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            final DeviceSetupGuideEntryPoint hiltEntryPoint = (DeviceSetupGuideEntryPoint) generatedComponent();
            final DeviceSetupGuideFragment fragment = (DeviceSetupGuideFragment) this;
            hiltEntryPoint.injectDeviceSetupGuideFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
