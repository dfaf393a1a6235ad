/*
 * Hilt base class for DarfonBatteryFragment. It lazily builds a FragmentComponentManager, wraps
 * the fragment context and layout inflater in a Hilt context wrapper, and injects the fragment on
 * first attach. Both onAttach overloads call initContext before injecting, and the inject flag
 * limits injection to one run even when both overloads fire. hiltContext and disableGetContextFix
 * are set together on the first initContext call and then reused by getContext.
 */
package app.ui.callbacks;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.battery.DarfonBatteryFragment;

public abstract class DarfonBatteryFragmentBase extends BaseDetailFragment implements GeneratedComponentManager {
    /**
     * volatile plus the second null check under componentLock makes concurrent first calls create
     * a single manager, and later calls skip the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean inject = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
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
        Context baseContext = super.getContext();
        // Before initContext has run the flag is false, so a detached fragment yields null; once
        // the fix is disabled, a null base context still returns the earlier wrapper.
        if (baseContext == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory in Hilt's fragment factory, so ViewModel creation
        // goes through Hilt first.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!inject) {
            inject = true;
            // The injector declares no members; only the casts and the null check remain.
            DarfonBatteryComponent component = (DarfonBatteryComponent) generatedComponent();
            // This cast throws ClassCastException unless the concrete fragment is a
            // DarfonBatteryFragment.
            DarfonBatteryFragment fragment = (DarfonBatteryFragment) this;
            component.injectDarfonBatteryFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives views the Hilt wrapper as their context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContextWrapper hiltContext;
    public boolean disableGetContextFix;

    public final void initContext() {
        if (hiltContext == null) {
            // super.getContext() is used so this does not recurse into the overridden getContext,
            // which itself calls initContext.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hiltContext;
        // If a wrapper already exists, its activity must be this same activity; attaching a kept
        // instance to a new activity fails the check before initContext could reuse the stale
        // wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Shares the inject flag with the Context overload, so whichever overload runs first
        // performs the single injection.
        if (!inject) {
            inject = true;
            DarfonBatteryComponent component = (DarfonBatteryComponent) generatedComponent();
            DarfonBatteryFragment fragment = (DarfonBatteryFragment) this;
            component.injectDarfonBatteryFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
