package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import G9.Preconditions;
import H0.ContextUtils;
import devicesettings.BaseSettingFragment;
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.network.CubeNetworkSettingFragment;
import m2.HiltViewModelFactory;
import o2.GeneratedComponentManager;

/**
 * Hilt base for the Cube network fragment; it keeps the same attach and context rules as the other
 * bases.
 */
public abstract class CubeNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isDirectBoot;

    @Override // o2.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking so only one component manager is ever built for this fragment.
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
        // Detached fragments get null unless the context was in direct boot when wrapped.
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
        // Runs injection only on the first attach, whichever overload arrives first.
        if (!this.injected) {
            this.injected = true;
            StatusSwitchMap entryPoint = (StatusSwitchMap) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            CubeNetworkSettingFragment fragment = (CubeNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Rebinds the inflater to a context that carries this fragment, so inflated views can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Needs super.onAttach to have run first, or the base context is null.
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.isDirectBoot = ContextUtils.isDirectBoot(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Reattaching to another activity throws, because the wrapper stays bound to its first
        // activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.g_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            StatusSwitchMap entryPoint = (StatusSwitchMap) generatedComponent();
            CubeNetworkSettingFragment fragment = (CubeNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }
}
