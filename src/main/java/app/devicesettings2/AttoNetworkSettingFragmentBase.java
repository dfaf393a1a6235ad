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
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment;
import m2.HiltViewModelFactory;
import o2.GeneratedComponentManager;

/**
 * Hilt base for the Atto network fragment; it wraps the context so injection and view models
 * resolve through the fragment component.
 */
public abstract class AttoNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isDirectBoot;

    @Override // o2.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field keeps to a single component manager per
        // fragment.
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
        // Returns null while detached, unless direct boot was detected when the context was
        // wrapped.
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
        // Guards against running injection twice when both onAttach overloads fire.
        if (!this.injected) {
            this.injected = true;
            BaseViewHolder entryPoint = (BaseViewHolder) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            AttoNetworkSettingFragment fragment = (AttoNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets a context carrying this fragment, so its views can reach the
        // component.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Created only once, after super.onAttach has given the fragment a base context.
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.isDirectBoot = ContextUtils.isDirectBoot(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Fails the state check if the fragment is attached to an activity other than the one it
        // was first wrapped for.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.g_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            BaseViewHolder entryPoint = (BaseViewHolder) generatedComponent();
            AttoNetworkSettingFragment fragment = (AttoNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }
}
