/*
 * Sets up Hilt injection for ScanBleDeviceFragment on top of ScanPermissionFragment. Attaching
 * creates a context wrapper tied to the fragment, after which the component manager is built on
 * first use and the concrete fragment is injected once. getContext, the layout inflater and the
 * view model factory all go through that component so bindings resolve from it. Until attach,
 * getContext returns null, as there is no host context and the fix flag is still false.
 */
package lordevio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.devicesetup3.ScanPermissionFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesetup.bledevice.ScanBleDeviceFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScanBleDeviceFragmentBase extends ScanPermissionFragment implements GeneratedComponentManager {
    /**
     * Host context wrapped for this fragment; null until ensureComponentManager first runs, then
     * kept.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * volatile so the unsynchronized first check in generatedComponent sees a completed manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Lets the early returns in both onAttach overloads skip injection after the first, since both
     * can run for one attach.
     */
    public boolean injected = false;

    /**
     * Created once, on first need. disableGetContextFix comes from the context-fix setting at that
     * time.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Uses super.getContext() because the override below calls ensureComponentManager and
            // would loop.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            // The repeated check inside the lock keeps threads that raced past the first check
            // from making a second manager.
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context this returns null unless the fix is disabled, in which case the
        // wrapper is returned anyway.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentEntryPoint) generatedComponent()).injectScanBleDeviceFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        ScanBleDeviceFragment fragment = (ScanBleDeviceFragment) this;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a wrapped context and can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentManager;
        // Passes on a first attach, when no wrapper exists, or when the wrapper's activity is this
        // one; otherwise throws IllegalStateException.
        Preconditions.checkState(component == null || FragmentComponentManager.findActivity(component) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentEntryPoint) generatedComponent()).injectScanBleDeviceFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        ScanBleDeviceFragment fragment = (ScanBleDeviceFragment) this;
    }
}
