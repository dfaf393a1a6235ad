/*
 * Hilt-style base for AccountEntryFragment. It builds a FragmentComponentManager lazily, wraps the
 * fragment's context so lookups go through the component, and injects once on attach. Each
 * onAttach overload first calls ensureComponentManager, which creates the wrapper and reads the
 * get-context flag. It then calls inject, which casts the generated component to
 * FragmentEntryPoint and this fragment to AccountEntryFragment. getContext returns the wrapper
 * instead of the raw context, and layout inflaters are cloned onto a wrapper so inflated views see
 * the component too.
 */
package app.ui.accountentry;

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
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltInjectedFragment extends NDBaseFragment implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation in generatedComponent gives other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Makes inject run once even though both onAttach overloads call it.
     */
    public boolean injected = false;
    public ContextWrapper componentManager;
    /**
     * Read once from the raw context; when true, getContext keeps returning the wrapper after the
     * raw context is gone.
     */
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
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
        // Example: after detach, super.getContext() is null, so with the flag false this returns
        // null; with it true, the earlier wrapper is returned.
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
        if (this.componentManager == null) {
            // Both values are set only on the first call; later calls keep the first wrapper even
            // if the raw context has changed.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // the injector needs nothing more than the casts
            FragmentEntryPoint injector = (FragmentEntryPoint) this.generatedComponent();
            // Only an AccountEntryFragment subclass passes this cast; any other subclass throws
            // ClassCastException on first attach.
            AccountEntryFragment fragment = (AccountEntryFragment) this;
            injector.injectAccountEntryFragment(fragment);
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
        // The inflater is cloned rather than changed, so the parent inflater keeps its own
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Rejects a second attach to a different activity; a first attach, or a reattach to the
        // same activity, passes because the wrapper is null or resolves to that activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
