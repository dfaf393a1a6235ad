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
import io.mirilin.dalretia.ui.devicesettings.network.EdgeNetworkSettingFragment;
import m2.HiltViewModelFactory;
import o2.GeneratedComponentManager;

/**
 * Hilt base for the edge network fragment; it wraps the fragment context so injection and view
 * models resolve through the fragment component.
 */
public abstract class EdgeNetworkSettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.l_2 componentContext;
    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean isDirectBoot;

    @Override // o2.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock make sure only one component
        // manager is ever built, even under concurrent calls.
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
        // Returns null while detached, unless the context was found to be in direct boot, in which
        // case the wrapped context is still handed out.
        if (super.getContext() == null && !this.isDirectBoot) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be created for this fragment.
        return HiltViewModelFactory.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // The injected flag makes injection run once, even though both onAttach overloads may be
        // called for one attach.
        if (!this.injected) {
            this.injected = true;
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            EdgeNetworkSettingFragment fragment = (EdgeNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every inflater is rebound to a context that carries this fragment, so inflated views can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    /**
     * Creates the wrapper only once; it must run after super.onAttach, when super.getContext is no
     * longer null.
     */
    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.isDirectBoot = ContextUtils.isDirectBoot(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A fragment reattached to a different activity fails the check, since the wrapper stays
        // bound to its first activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.g_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentComponentEntryPoint entryPoint = (FragmentComponentEntryPoint) generatedComponent();
            EdgeNetworkSettingFragment fragment = (EdgeNetworkSettingFragment) this;
            entryPoint.getClass();
        }
    }
}
