package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.core.Preconditions;

import component.ComponentOwner;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment;

import app.loader.ContextUtils;

import devicesettings.BaseSettingFragment;

import viewmodel.ViewModelFactories;

public abstract class HiltFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements ComponentOwner {
    public l_2 componentManager;
    public boolean contextAvailable;
    public volatile g_2 fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Built once; the keepsContext result decides whether getContext may answer after detach.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.getContext(), this);
            this.contextAvailable = ContextUtils.keepsContext(super.getContext());
        }
    }

    @Override
    public final Object getComponent() {
        // Double-checked locking; the volatile field makes a fully built manager visible to other
        // threads.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new g_2(this);
                }
            }
        }
        return this.fragmentComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and none was kept; otherwise callers get the
        // wrapper, not the host context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    private void inject() {
        // The flag makes injection run once even if both onAttach overloads are called.
        if (!this.injected) {
            this.injected = true;
            EncryptedPayload injector = (EncryptedPayload) getComponent();
            CamLinkDeviceFragment fragment = (CamLinkDeviceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 attachedContext = this.componentManager;
        // Attaching again to a different activity throws; the first attach always passes.
        Preconditions.checkState(attachedContext == null || g_2.c(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }
}
