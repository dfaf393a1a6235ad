/*
 * Gives a detail fragment its Hilt wiring: a lazily built FragmentComponentManager, a component
 * context wrapper around the fragment's context, and one-time injection through
 * DetailFragmentInjector. Both onAttach overloads call initContext and then inject behind the
 * injected flag, so whichever runs first injects and the other skips it. getContext and the layout
 * inflater hand out wrapped contexts tied to this fragment, and generatedComponent serves both
 * injection and any other caller that needs the component.
 */
package app.chart3;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDetailFragment extends BaseDetailFragment implements GeneratedComponentManager {
    /**
     * Null until initContext first runs and then reused; onAttach(Activity) compares its activity
     * with the new one.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in generatedComponent sees a fully built manager once
     * another thread has stored it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so a second onAttach call on the same instance does not inject again.
     */
    public boolean injected = false;

    /**
     * The wrapping context is built once and then reused. disableGetContextFix keeps the
     * FragmentGetContextFix.isFragmentGetContextFixDisabled result from that moment.
     */
    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check under componentLock stops two threads that both saw null from
            // each building a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null, unless disableGetContextFix was set when the wrapper was first
        // built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories, which returns the factory
        // used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext already returns the attached context
        // the wrapper and flag are built from.
        initContext();
        if (!this.injected) {
            this.injected = true;
            DetailFragmentInjector injector = (DetailFragmentInjector) generatedComponent();
            // This cast throws ClassCastException if any class other than HVSMDemandDetailFragment
            // extends this one.
            HVSMDemandDetailFragment hVSMDemandDetailFragment = (HVSMDemandDetailFragment) this;
            injector.injectHVSMDemandDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets a new FragmentComponentManager context wrapper around the parent
        // inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.componentContext;
        // The check passes on first attach, when no wrapper exists yet, or when the wrapper's
        // activity is this same activity; attaching to a different activity fails it.
        Preconditions.checkState(existingWrapper == null || FragmentComponentManager.findActivity(existingWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            DetailFragmentInjector injector = (DetailFragmentInjector) generatedComponent();
            HVSMDemandDetailFragment hVSMDemandDetailFragment = (HVSMDemandDetailFragment) this;
            injector.injectHVSMDemandDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
