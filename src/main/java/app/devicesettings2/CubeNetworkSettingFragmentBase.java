/*
 * Gives CubeNetworkSettingFragment its Hilt injection support on top of BaseSettingFragment. A
 * FragmentComponentManager is made on the first call to generatedComponent and kept. The host
 * context is wrapped once by ensureComponentContext, and that wrapper is what getContext and the
 * cloned layout inflater return. Attaching builds the wrapper, then casts the generated component
 * to ChildFragmentEntryPoint and injects the fragment; the injected flag makes that a one-time
 * step. The Activity overload of onAttach first rejects a repeat attach to a different activity.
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
import io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class CubeNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    /**
     * Set on the first ensureComponentContext call and kept for the fragment's life, even across
     * detach.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection happens at most once per fragment instance.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field allows a lock-free fast path. The repeated null check under
        // componentLock makes sure racing callers end up with a single manager.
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
        // Returns null while unattached unless the flag recorded with the wrapper is set. When it
        // is set, the stored wrapper from the earlier attach is returned instead.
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
        // The wrapper is built before injection so that anything asking for this fragment's
        // context during injection gets the wrapper.
        if (!this.injected) {
            this.injected = true;
            ChildFragmentEntryPoint entryPoint = (ChildFragmentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            CubeNetworkSettingFragment fragment = (CubeNetworkSettingFragment) this;
            entryPoint.injectCubeNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the framework's inflater settings but swaps in a context that wraps it
        // together with this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context as the wrapper and only once, so later host changes
            // do not alter it.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Only a fragment that already holds a wrapper can fail. Example: attached to activity A,
        // then re-attached to A, it passes. Re-attached to a new activity B, checkState throws
        // IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // After a passing check this is a no-op for re-attaches, since the wrapper already exists.
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ChildFragmentEntryPoint entryPoint = (ChildFragmentEntryPoint) generatedComponent();
            CubeNetworkSettingFragment fragment = (CubeNetworkSettingFragment) this;
            entryPoint.injectCubeNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
