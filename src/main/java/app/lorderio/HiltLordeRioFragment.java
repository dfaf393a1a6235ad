/*
 * Lazily builds a Hilt component for a detail fragment, exposes a context wrapped around it, and
 * injects the concrete LordeRioFragment on attach. Each onAttach overload fixes the wrapper
 * through initComponentManager. Then, only while injected is false, it casts generatedComponent()
 * to LordeRioComponent and calls injectLordeRioFragment. getContext and onGetLayoutInflater both
 * hand out wrapped contexts rather than the host's own.
 */
package app.lorderio;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.motion.fragment.LordeRioFragment;

/**
 * Same component and context wrapping as the biometric base, but on BaseDetailFragment and
 * resolving LordeRioComponent.
 */
public abstract class HiltLordeRioFragment extends BaseDetailFragment implements GeneratedComponentManager {

    /**
     * Null until the first generatedComponent call; volatile because it is read outside
     * componentLock.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Flipped before injectLordeRioFragment runs, so the two onAttach overloads together inject at
     * most once per instance.
     */
    public boolean injected = false;

    /**
     * The ContextWrapper handed out by getContext; built once from the host context and kept for
     * the fragment's lifetime.
     */
    public ContextWrapper componentManager;
    /**
     * Copied from FragmentGetContextFix together with the wrapper; while false, getContext mirrors
     * a null host context.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: only the first caller that finds the field null under the lock
        // builds the FragmentComponentManager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is null and the flag is false. With the flag
        // true, the existing wrapper is returned even after detachment.
        if (super.getContext() == null && !disableGetContextFix) return null;
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested without an explicit factory get the factory built from this
        // fragment and the stock one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: the wrapper and disableGetContextFix are fixed on the first call and never
     * refreshed.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // Compares the previously wrapped activity with the new one before initComponentManager
        // runs. A null wrapper means first attach, so the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initComponentManager();
        // Resolve the component once; the casts fail fast on a type mismatch
        if (!injected) {
            injected = true;
            LordeRioComponent component = (LordeRioComponent) generatedComponent();
            LordeRioFragment fragment = (LordeRioFragment) this;
            component.injectLordeRioFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare the earlier wrapper's activity
        // before reusing it.
        initComponentManager();
        // Resolve the component once; the casts fail fast on a type mismatch
        if (!injected) {
            injected = true;
            LordeRioComponent component = (LordeRioComponent) generatedComponent();
            LordeRioFragment fragment = (LordeRioFragment) this;
            component.injectLordeRioFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone gets its own wrapper built from the inflater for this fragment, so inflated
        // views see this fragment's wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
