/*
 * Gives SolvoTecFragment its dependencies and a context that can reach the fragment component. The
 * component is built lazily on first request and then cached. On attach the host context is
 * wrapped, and the fragment is injected once through the component cast to FragmentEntryPoint.
 * getContext and onGetLayoutInflater hand out wrapped contexts so that code and views using them
 * reach the same component, and the view-model factory comes from Hilt.
 */
package app.solvotec;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of SolvoTecFragment: builds the fragment component, injects the fragment on attach and
 * hands out the Hilt view-model factory.
 */
public abstract class HiltSolvoTecFragment extends NDBaseFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking: the volatile field lets the unlocked read see a fully
        // built manager, and the second check inside the lock keeps two threads from building two
        // of them.
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports a null context instead of handing out
        // the old wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final void ensureComponentManager() {
        // The wrapper is built once, from the first attached context, and is reused on every later
        // call.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    protected void inject() {
        // The flag limits injection to one run per instance, since both onAttach overloads call
        // inject.
        if (!this.injected) {
            this.injected = true;
            // the injector needs nothing more than the casts
            FragmentEntryPoint injector = (FragmentEntryPoint) this.generatedComponent();
            SolvoTecFragment fragment = (SolvoTecFragment) this;
            injector.injectSolvoTecFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context lets views inflated for this fragment get
        // their dependencies from the fragment component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A later attach to a different activity fails here, because the wrapper and the component
        // were built for the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
