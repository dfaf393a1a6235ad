/*
 * Gives SmartMeterNetworkSettingFragment its Hilt injection support on top of GatewayInfoHandler.
 * generatedComponent creates one FragmentComponentManager lazily and keeps it. The host context is
 * wrapped once by ensureComponentContext, and getContext and the cloned layout inflater both use
 * that wrapper. Attaching builds the wrapper, then casts the component to
 * SmartMeterNetworkSettingFragmentInjector and injects the fragment, guarded by the injected flag
 * so it happens at most once. The Activity overload of onAttach also refuses an attach to a
 * different activity than the one the wrapper was built from.
 */
package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.ui.devicesettings.network.SmartMeterNetworkSettingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SmartMeterNetworkSettingFragmentBase extends GatewayInfoHandler implements GeneratedComponentManager {
    /**
     * Set the first time ensureComponentContext runs and left in place after detach, so it keeps
     * the first host's context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Whichever onAttach overload runs first injects and sets this flag; the other then skips
     * injection.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking over a volatile field: a cheap unlocked read once the manager
        // exists, and a second check under componentLock so only one manager is ever stored.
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
        // Returns null when detached unless the flag stored with the wrapper is set. When it is
        // set, the wrapper from the last attach comes back instead.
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
        // The wrapper is built before this point, so injection always runs against an attached
        // fragment that has its wrapper.
        if (!this.injected) {
            this.injected = true;
            SmartMeterNetworkSettingFragmentInjector entryPoint = (SmartMeterNetworkSettingFragmentInjector) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            SmartMeterNetworkSettingFragment fragment = (SmartMeterNetworkSettingFragment) this;
            entryPoint.injectSmartMeterNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone swaps in a context wrapping the inflater's own context and this fragment, so
        // views inflated here use that wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context, only when the wrapper is created; getContext uses
            // this stored value from then on.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: attached to activity A and then re-attached to A, the check passes. Re-attached
        // to a recreated activity B, findActivity returns A, the check fails and checkState throws
        // IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This does nothing after a passing re-attach, since the wrapper already exists.
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            SmartMeterNetworkSettingFragmentInjector entryPoint = (SmartMeterNetworkSettingFragmentInjector) generatedComponent();
            SmartMeterNetworkSettingFragment fragment = (SmartMeterNetworkSettingFragment) this;
            entryPoint.injectSmartMeterNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
