/*
 * Gives AttoNetworkSettingFragment its Hilt injection support on top of BaseSettingFragment.
 * generatedComponent builds a FragmentComponentManager on first use and reuses it.
 * ensureComponentContext wraps the host context once, and getContext and the cloned layout
 * inflater hand out that wrapper. On attach the wrapper is built first, then the generated
 * component is cast to FragmentEntryPoint and asked to inject the fragment; the injected flag
 * stops this from running twice. The Activity overload of onAttach also rejects a fragment that is
 * attached again to a different activity.
 */
package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import devicesettings.BaseSettingFragment;
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AttoNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentContext and never cleared, so after a detach it still wraps the
     * first host's context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads check and set this flag, so whichever runs first injects and the
     * other skips.
     */
    public boolean injected = false;
    /**
     * Read by getContext and set only when the wrapper is first built.
     */
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read lets later calls skip the lock. The second
        // null test inside the lock stops two threads that both saw null from each building a
        // manager.
        if (this.componentManager == null) {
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
        // With no host this returns null, as the framework does, unless the flag read at wrapper
        // creation says otherwise. In that case the wrapper kept from the earlier attach is
        // returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Injection must come after ensureComponentContext, because generatedComponent's manager
        // works from this fragment once it is attached.
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            AttoNetworkSettingFragment fragment = (AttoNetworkSettingFragment) this;
            entryPoint.injectAttoNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get the fragment-aware wrapper as their
        // context instead of the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is taken from the same host context at the moment the wrapper is made, so
            // it stays fixed for this fragment instance.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: the first attach finds no wrapper and passes. A later attach to the same
        // activity passes too. An attach to a new activity after recreation fails the check, and
        // checkState throws IllegalStateException with the message below.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This runs only after the check, so on a first attach the wrapper is built from this
        // activity.
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            AttoNetworkSettingFragment fragment = (AttoNetworkSettingFragment) this;
            entryPoint.injectAttoNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
