/*
 * Gives EdgeNetworkSettingFragment its Hilt injection support on top of BaseSettingFragment.
 * generatedComponent lazily creates one FragmentComponentManager and delegates to it.
 * ensureComponentContext wraps the host context a single time; getContext returns that wrapper and
 * onGetLayoutInflater clones the inflater around it. During attach the wrapper is built, then the
 * component is cast to FragmentComponentEntryPoint and its injectEdgeNetworkSettingFragment hook
 * is called; the injected flag prevents a second call. The Activity overload of onAttach also
 * refuses a repeat attach to a different activity.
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
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class EdgeNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    /**
     * Assigned once by ensureComponentContext and not reset on detach, so it stays tied to the
     * first host.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads test and set this flag before injecting, so only the first to run
     * does the work.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Lazy creation under double-checked locking: the volatile read avoids locking once set,
        // and the inner null test keeps concurrent first callers from making two managers.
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
        // Mirrors the framework's null while detached unless the flag captured with the wrapper is
        // set. With the flag set, the previously built wrapper is handed back.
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
        // The wrapper must exist before injection, so ensureComponentContext runs first on every
        // attach.
        if (!this.injected) {
            this.injected = true;
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            EdgeNetworkSettingFragment fragment = (EdgeNetworkSettingFragment) this;
            entryPoint.injectEdgeNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper around the inflater's context plus this fragment, so
        // inflated views do not see the raw host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once with the wrapper from the same host context; getContext relies on this
            // stored value afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: on the first attach the wrapper is null and the check passes. On a re-attach to
        // activity B after the wrapper was made from activity A, the activities differ and
        // checkState throws IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // A no-op on a re-attach that passed the check, since the wrapper already exists.
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
            EdgeNetworkSettingFragment fragment = (EdgeNetworkSettingFragment) this;
            entryPoint.injectEdgeNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
