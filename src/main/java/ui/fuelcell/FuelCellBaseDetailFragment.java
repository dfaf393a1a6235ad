/*
 * Base fragment that ties a Hilt fragment component to the lifecycle. On attach it wraps the host
 * context, then gets the lazily built component, casts it to FuelCellNowDetailEntryPoint and
 * injects this instance. getContext and onGetLayoutInflater hand out the wrapped context. The
 * default ViewModel factory goes through Hilt's fragment factory.
 */
package ui.fuelcell;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellNowDetailFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class FuelCellBaseDetailFragment extends BaseDetailFragment implements
        GeneratedComponentManager {

    /**
     * Built once by initComponentManager and reused after that; it stays null until attach, or
     * until a getContext call that reaches the wrapper.
     */
    public ContextWrapper componentManager;
    /**
     * Cached together with the wrapper; when true, getContext still returns the wrapper after the
     * host context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set before injecting and never cleared, so injection runs at most once even if both onAttach
     * overloads run.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponent.generatedComponent();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
            // The flag is read only when the wrapper is first built; later calls use the cached
            // value.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context;
        // Returns null only if detached and disableGetContextFix is false. Otherwise the wrapper is
        // created lazily and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            context = null;
        } else {
            this.initComponentManager();
            context = this.componentManager;
        }

        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass runs first so that super.getContext() holds the new host before the
        // wrapper is built from it.
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component must implement this entry point; if it doesn't, this cast throws
            // ClassCastException.
            FuelCellNowDetailEntryPoint entryPoint = (FuelCellNowDetailEntryPoint) this.generatedComponent();
            FuelCellNowDetailFragment fragment = (FuelCellNowDetailFragment) this;
            entryPoint.injectFuelCellNowDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // cloneInContext gives views inflated by this fragment the component-aware wrapper as
        // their context.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Fails when the existing wrapper belongs to a different activity than the one now
        // attaching.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            FuelCellNowDetailEntryPoint entryPoint = (FuelCellNowDetailEntryPoint) this.generatedComponent();
            FuelCellNowDetailFragment fragment = (FuelCellNowDetailFragment) this;
            entryPoint.injectFuelCellNowDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
