/*
 * Gives a settings fragment a component-aware context and one-time dependency injection. On the
 * first attach it wraps the base context, lazily builds the component manager and injects the
 * fragment through the entry point. After that, getContext, the layout inflater and the default
 * view model factory all go through that wrapper and component. The injected flag and the cached
 * wrapper are shared state that both attach paths read.
 */
package observers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read from the base context together with the wrapper; when true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        // AndroidX's onAttach(Context) also calls onAttach(Activity) when an activity hosts the
        // fragment, so this flag keeps injection to one run across both overloads.
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            // This cast throws ClassCastException for any subclass that is not a
            // MotionSettingsFragment, so only that fragment type can get through attach.
            MotionSettingsFragment fragment = (MotionSettingsFragment) this;
            component.injectMotionSettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflated views get the component-aware wrapper as their context instead of the plain
        // host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With the fix enabled, a detached fragment reports no context rather than handing back a
        // stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    public final void initializeContext() {
        // Runs only once, because both fields are set together while the wrapper is still null.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before initializeContext so the check sees the wrapper from any earlier attach;
        // on a first attach there is none, so the check passes.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            MotionSettingsFragment fragment = (MotionSettingsFragment) this;
            component.injectMotionSettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed as the fallback for view models that the component does not
        // supply.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
