package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import G9.Preconditions;
import H0.ContextUtils;
import io.mirilin.dalretia.ui.devicesettings.network.SmartMeterNetworkSettingFragment;
import m2.HiltViewModelFactory;
import o2.GeneratedComponentManager;

/**
 * Hilt base for the smart meter network fragment; the same attach and context rules apply as for
 * its siblings.
 */
public abstract class SmartMeterNetworkSettingFragmentBase extends MessageView implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isDirectBoot;

    @Override // o2.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking so that concurrent callers share a single component manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null while detached, except when the context was in direct boot at wrap time.
        if (super.getContext() == null && !this.isDirectBoot) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Runs once per instance; either onAttach overload may be the first to get here.
        if (!this.injected) {
            this.injected = true;
            DensityUtil entryPoint = (DensityUtil) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            SmartMeterNetworkSettingFragment fragment = (SmartMeterNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Rebinds each inflater to a context carrying this fragment, which the inflated views
        // need.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Created lazily once; it depends on super.onAttach having set the base context.
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.isDirectBoot = ContextUtils.isDirectBoot(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Reattaching to a different activity throws, since the wrapper is tied to its first
        // activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.g_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            DensityUtil entryPoint = (DensityUtil) generatedComponent();
            SmartMeterNetworkSettingFragment fragment = (SmartMeterNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }
}
