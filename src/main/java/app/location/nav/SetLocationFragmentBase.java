/*
 * Hilt base for SetLocationFragment, built on NDBaseFragment. It lazily creates one fragment
 * component manager. On the first attach it wraps the host context, records the get-context fix
 * flag, and injects itself through SetLocationFragmentInjector. getContext returns the wrapper,
 * and the layout inflater is cloned around a fresh wrapper. One injected flag spans both onAttach
 * overloads, so injection happens once even when both run.
 */
package app.location.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesettings.location.view.SetLocationFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SetLocationFragmentBase extends NDBaseFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the inner
        // check prevents two managers from racing threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Returns null before attachment unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // With the fix disabled and the fragment already detached, this still returns the first
        // wrapper, because initialization is skipped once one exists.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The wrapper and the fix flag are both read from the current base context on the first
        // call only; later calls change neither.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shared by both onAttach overloads, so the injector runs a single time whichever overload
        // runs first.
        if (!injected) {
            injected = true;
            // Requires a component implementing SetLocationFragmentInjector and this being a
            // SetLocationFragment; either cast fails with ClassCastException otherwise.
            SetLocationFragmentInjector injector = (SetLocationFragmentInjector) generatedComponent();
            SetLocationFragment fragment = (SetLocationFragment) this;
            injector.injectSetLocationFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned around a wrapper for this fragment, so inflated views receive the wrapper instead
        // of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A wrapper from an earlier attach must resolve to the activity now attaching; attaching
        // to a different activity fails this check because the wrapper is never rebuilt.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SetLocationFragmentInjector injector = (SetLocationFragmentInjector) generatedComponent();
            SetLocationFragment fragment = (SetLocationFragment) this;
            injector.injectSetLocationFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
