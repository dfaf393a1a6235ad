package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import G9.Preconditions;
import H0.ContextUtils;
import io.mirilin.dalretia.ui.devicesettings.network.PixiNetworkSettingFragment;
import m2.HiltViewModelFactory;
import o2.GeneratedComponentManager;

/**
 * Hilt base for the Pixi network fragment; it keeps the same attach and context rules as the other
 * network fragment bases.
 */
public abstract class PixiNetworkSettingFragmentBase extends MessageView implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isDirectBoot;

    @Override // o2.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field makes sure exactly one component manager
        // exists per fragment.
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
        // Detached fragments return null unless direct boot was detected when the wrapper was
        // made.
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
        // The flag keeps the entry point lookup to the first attach only, whichever overload runs.
        if (!this.injected) {
            this.injected = true;
            PixiNetworkSettingFragmentEntryPoint entryPoint = (PixiNetworkSettingFragmentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            PixiNetworkSettingFragment fragment = (PixiNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context bound to this fragment, so its component can be reached
        // from them.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Must run after super.onAttach, otherwise the wrapped base context is null.
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.isDirectBoot = ContextUtils.isDirectBoot(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Attaching to a second activity fails the state check, because the wrapper keeps its
        // first activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.g_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            PixiNetworkSettingFragmentEntryPoint entryPoint = (PixiNetworkSettingFragmentEntryPoint) generatedComponent();
            PixiNetworkSettingFragment fragment = (PixiNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }
}
