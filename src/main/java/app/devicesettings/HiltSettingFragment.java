/*
 * Generic Hilt base for setting fragments whose view model is a SettingBaseViewModel over T,
 * injected as a GeneralBleSettingFragment through GeneralBleSettingComponent. A fragment-scoped
 * component is built lazily under a lock, and a context wrapper exposes it. Each onAttach overload
 * creates the wrapper and then injects the fragment once. The injected flag prevents a second
 * injection when both overloads run or the fragment is attached again. The default view model
 * factory and the layout inflater both pass through Hilt, so view models and inflated views see
 * this fragment's component.
 */
package app.devicesettings;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.omronenv.GeneralBleSettingFragment;

import devicesettings.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSettingFragment<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    /**
     * Wrapper around the base context that holds the Hilt component; ensureComponentManager
     * creates it once, and getContext hands it out.
     */
    public ContextWrapper componentManager;
    /**
     * Taken from the base context when the wrapper is created. While true, getContext returns the
     * existing wrapper even when the base context is null.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Becomes true right before the first injection and is never reset, so each fragment instance
     * is injected at most once.
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the volatile field and the lock make sure only one FragmentComponentManager is ever
     * created, even if several threads call this.
     */
    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach there is no base context; a null return matches the platform behaviour
        // unless disableGetContextFix is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The wrapping factory lets Hilt create view models with injected constructor arguments,
        // including the VM type this fragment uses.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The check passes when no wrapper exists, as on the first attach. A retained fragment
        // attached to a different activity fails here, because its wrapper and component belong to
        // the earlier activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            GeneralBleSettingComponent component = (GeneralBleSettingComponent) generatedComponent();
            GeneralBleSettingFragment fragment = (GeneralBleSettingFragment) this;
            // null check on the component
            component.injectGeneralBleSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // In Fragment, this super call can invoke onAttach(Activity), which injects first; the
        // injected check then stops this overload from injecting again.
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            GeneralBleSettingComponent component = (GeneralBleSettingComponent) generatedComponent();
            GeneralBleSettingFragment fragment = (GeneralBleSettingFragment) this;
            // null check on the component
            component.injectGeneralBleSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a Hilt wrapper lets views inflated for this fragment resolve
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        // Only the first call creates the wrapper and reads the flag, so both reflect the base
        // context present at that moment.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
