package app.selrero;

import checks.Preconditions;

import components.GeneratedComponentManager;

import contextfix.ContextUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment;

import viewmodel.HiltViewModelFactory;

/**
 * Hilt base for SelreRoDetailFragment; onAttach casts this to that type.
 */
public abstract class SelreRoDetailBaseFragment extends BaseDetailFragment implements GeneratedComponentManager {

    public l_2 componentContext;

    public boolean disableGetContextFix;

    public volatile g_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initializeComponentContext() {
        // Created once. The flag comes from the framework context at first call and stays fixed
        // after that.
        if (this.componentContext == null) {
            this.componentContext = new l_2(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field, so only one manager is ever built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    // Returns null before attachment unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Shared by both onAttach overloads, so injection runs a single time per instance.
        if (!injected) {
            injected = true;
            DetailEntryPoint entryPoint = (DetailEntryPoint) generatedComponent();
            SelreRoDetailFragment fragment = (SelreRoDetailFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the wrapped context.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 componentContext = this.componentContext;
        // Rejects reattachment to a different activity, which would leave the cached context
        // stale.
        Preconditions.checkState(componentContext == null || g_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DetailEntryPoint entryPoint = (DetailEntryPoint) generatedComponent();
            SelreRoDetailFragment fragment = (SelreRoDetailFragment) this;
            entryPoint.getClass();
        }
    }
}
