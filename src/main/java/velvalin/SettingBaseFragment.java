/*
 * Hilt base for VelvaLinFragment, generic over the value type T and its SettingBaseViewModel. It
 * lazily builds a FragmentComponentManager, wraps the context and layout inflater in a Hilt
 * context wrapper, and injects the fragment through VelvaLinInjector on first attach. Both
 * onAttach overloads run initContext and then test the inject flag, so injection happens once per
 * instance whichever overload fires first.
 */
package velvalin;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.t2msm.VelvaLinFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SettingBaseFragment<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager; with the volatile field and the second null check,
     * concurrent first calls build one manager.
     */
    public final Object componentLock = new Object();
    public boolean inject = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        Context baseContext = super.getContext();
        // While disableGetContextFix is false, a null base context means null is returned; once
        // initContext has set it true, the earlier wrapper is returned even with no base context.
        if (baseContext == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return hiltContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Places Hilt's fragment ViewModel factory in front of the superclass default, so VM
        // instances are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!inject) {
            inject = true;
            // The injector declares no members; only the casts and the null check remain.
            VelvaLinInjector injector = (VelvaLinInjector) generatedComponent();
            // Cast fails with ClassCastException unless this instance is a VelvaLinFragment.
            VelvaLinFragment fragment = (VelvaLinFragment) this;
            // unsafeCast hands this to the injector with the type the injector expects, without a
            // checked cast at this point.
            injector.injectVelvaLinFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated from this inflater receive the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public ContextWrapper hiltContext;
    public boolean disableGetContextFix;

    public final void initContext() {
        // The body runs once per instance; super.getContext() avoids recursing into the overridden
        // getContext, which calls back here.
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hiltContext;
        // An existing wrapper must belong to the same activity, so a retained fragment re-attached
        // to a new activity fails here instead of reusing a wrapper bound to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // Checks the flag shared with the Context overload, so a second attach does not inject
        // again.
        if (!inject) {
            inject = true;
            VelvaLinInjector injector = (VelvaLinInjector) generatedComponent();
            VelvaLinFragment fragment = (VelvaLinFragment) this;
            injector.injectVelvaLinFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
