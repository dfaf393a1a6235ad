package app.ui.detail;

import app.core.Preconditions;
import app.loader.ContextUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import injection.GeneratedComponentManager;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.pv.fragment.SolarPowerFragment;

import viewmodel.HiltViewModelFactory;

public abstract class HiltDetailFragmentBase extends BaseDetailFragment implements GeneratedComponentManager {
    public volatile g_2 componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public l_2 componentManager;
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new g_2(this);
                }
            }
        }
        return this.componentCache.a();
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless disableGetContextFix is true. When it is
        // true, the wrapper is still handed out after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Creates the wrapper and reads disableGetContextFix only on first use. Both then stay fixed
     * for the fragment's lifetime.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }

    }

    protected void inject() {
        // Guards against double injection, since onAttach(Context) and onAttach(Activity) both
        // call inject.
        if (!this.injected) {
            this.injected = true;
            // the injector needs nothing more than the casts
            HemsDeviceRepository injector = (HemsDeviceRepository) this.generatedComponent();
            SolarPowerFragment fragment = (SolarPowerFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new l_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.componentManager;
        // Reattaching to a different activity than the one wrapped fails the state check. The
        // first attach passes because no wrapper exists yet.
        Preconditions.checkState(contextWrapper == null || g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
