package app.dealers.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment;

import components.GeneratedComponentManager;

import viewmodels.HiltViewModelFactory;

/**
 * Hilt base for the dealer list fragment: wraps its context and injects once.
 */
public abstract class HiltDealerFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
    public l_2 componentContext;
    public boolean disableGetContextFix;
    public volatile g_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Before attachment this returns null, as the plain fragment would, unless the host
        // context was itself a Hilt context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFragment(this, super.getDefaultViewModelProviderFactory());
    }

    // wraps the host context once for Hilt
    public final void inject() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = new l_2(superContext, this);
            this.disableGetContextFix = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // The injected flag keeps injection to one time across both onAttach overloads.
        if (!this.injected) {
            this.injected = true;
            InputConfig component = (InputConfig) generatedComponent();
            DealerListFragment fragment = (DealerListFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater uiLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see the component-wrapped context, not the bare activity.
        return uiLayoutInflater.cloneInContext(new l_2(uiLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a new activity would keep a stale wrapper, so a
        // different activity is rejected.
        Preconditions.checkState(this.componentContext == null || g_2.c(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            InputConfig component = (InputConfig) generatedComponent();
            DealerListFragment fragment = (DealerListFragment) this;
            component.getClass();
        }
    }
}
