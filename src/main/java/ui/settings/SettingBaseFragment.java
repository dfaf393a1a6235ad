/*
 * Hilt support layer for the generic settings fragments, built on BaseSettingFragment with a value
 * type T and a SettingBaseViewModel<T> view model. A component manager is created lazily under a
 * lock; attaching wraps the raw fragment context once and, on the first attach, casts the
 * component to SettingEntryPoint and this instance to HVSMSettingsFragment. After that, getContext
 * returns the stored wrapper, inflaters are cloned with fragment-bound wrappers, and the view
 * model factory is wrapped by Hilt.
 */
package ui.settings;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.hvsm.HVSMSettingsFragment;

import devicesettings.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base for settings fragments: wraps the context and injects on first attach.
 */
public abstract class SettingBaseFragment<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Built once from the first attach's raw context and reused; never cleared here.
     */
    public ContextWrapper viewContextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the lock-free first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the entry point work, so a second onAttach overload skips it and a throw there is
     * not retried.
     */
    public boolean injected = false;

    /**
     * Double-checked locking creates at most one FragmentComponentManager per instance.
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
        // Null for a detached fragment unless the flag read by initContextWrapper is set;
        // otherwise the wrapper, built on first need.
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
            final SettingEntryPoint hiltEntryPoint = (SettingEntryPoint) generatedComponent();
            // This cast requires the concrete instance to be an HVSMSettingsFragment; any other
            // subclass throws ClassCastException on its first attach.
            final HVSMSettingsFragment fragment = (HVSMSettingsFragment) this;
            hiltEntryPoint.getClass();
        }
    }

    /**
     * Each call clones the superclass inflater with a new wrapper bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Uses super.getContext() because the overridden getContext calls this method and would
     * recurse while the wrapper is null.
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
        // Throws IllegalStateException if an existing wrapper resolves to a different activity;
        // the first attach passes because the wrapper is null.
        Preconditions.checkState(viewContextWrapper == null || FragmentComponentManager.findActivity(viewContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;

            final SettingEntryPoint hiltEntryPoint = (SettingEntryPoint) generatedComponent();
            final HVSMSettingsFragment fragment = (HVSMSettingsFragment) this;
            hiltEntryPoint.getClass();
        }
    }

}
