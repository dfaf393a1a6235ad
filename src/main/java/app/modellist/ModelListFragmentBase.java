/*
 * Hilt setup for an abstract fragment: on attach it builds a context wrapper and, on demand, a
 * component manager, then casts the component to FragmentEntryPoint and injects the concrete
 * fragment. getContext and onGetLayoutInflater hand out wrapped contexts, so views and lookups
 * resolve through the fragment's component. The injected flag and a componentManager that is only
 * assigned while null let attach run more than once without injecting twice. onAttach(Activity)
 * also checks that a repeated attach comes from the same activity.
 */
package app.modellist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the BLE model list: sets up the component and the wrapped context; the casts require
 * the concrete class to be the BLE ModelListFragment.
 */
public abstract class ModelListFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
    /**
     * Assigned by ensureComponentManager only while still null, and returned by getContext in
     * place of the raw context.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Shared by both onAttach overloads, so only the first attach through either of them injects.
     */
    public boolean injected = false;

    /**
     * Double-checked locking on a volatile field, so concurrent callers share a single component manager.
     */
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The lock and the second null check mean only one FragmentComponentManager is ever
        // assigned, so it is non-null here.
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, null is returned unless disableGetContextFix allows handing out the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Throws when a re-attach comes from a different activity than the one the existing
        // wrapper was built over.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            component.injectModelListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            component.injectModelListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapper, so views inflated for this fragment resolve
        // injection through its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read together with the wrapper and only once; getContext consults it while the base
            // context is null.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
