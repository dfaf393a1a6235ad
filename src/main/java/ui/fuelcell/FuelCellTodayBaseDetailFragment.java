/*
 * Base fragment that ties a Hilt fragment component to the lifecycle for
 * FuelCellTodayDetailFragment. On attach it wraps the host context, then gets the lazily created
 * component, casts it to FuelCellTodayDetailEntryPoint and injects this instance. getContext and
 * the layout inflater hand out the wrapped context. ViewModels are built through Hilt's fragment
 * factory.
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
import io.mirilin.dalretia.ui.main.device.detail.fuelcell.fragment.FuelCellTodayDetailFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class FuelCellTodayBaseDetailFragment extends BaseDetailFragment implements
        GeneratedComponentManager {

    /**
     * Created once by initComponentManager; it stays null until attach, or until a getContext call
     * that needs it.
     */
    public ContextWrapper componentManager;
    /**
     * Stored with the wrapper; when true, getContext keeps returning the wrapper after the
     * fragment has lost its host context.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked lazy creation below is seen fully built by other
     * threads.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set before injection and never reset, so a second onAttach call skips injection.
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
            // Read only at the moment the wrapper is built, so later calls reuse this value.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        Context context;
        // Null only when detached and disableGetContextFix is false. Otherwise callers get the
        // lazily built wrapper.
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
        // The superclass attaches first so that super.getContext() already returns the new host
        // when the wrapper is made.
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The component object has to implement this entry point; if it doesn't, the cast
            // throws ClassCastException.
            FuelCellTodayDetailEntryPoint entryPoint = (FuelCellTodayDetailEntryPoint) this.generatedComponent();
            FuelCellTodayDetailFragment fragment = (FuelCellTodayDetailFragment) this;
            entryPoint.injectFuelCellTodayDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        // The cloned inflater carries the wrapper, so inflated views receive the component-aware
        // context.
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Throws if a wrapper already exists for a different activity than the one attaching now.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The injection steps match onAttach(Context); the injected flag decides which call
            // performs them.
            FuelCellTodayDetailEntryPoint entryPoint = (FuelCellTodayDetailEntryPoint) this.generatedComponent();
            FuelCellTodayDetailFragment fragment = (FuelCellTodayDetailFragment) this;
            entryPoint.injectFuelCellTodayDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
