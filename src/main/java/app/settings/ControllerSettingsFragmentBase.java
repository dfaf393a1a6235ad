/*
 * Base for settings fragments that ties them into Hilt injection. It lazily builds a
 * FragmentComponentManager and wraps both the fragment's context and its layout inflater so that
 * lookups go through the fragment's component. It injects the fragment once, on first attach.
 * Either onAttach overload creates the wrapped context before injecting, and the injected flag
 * stops a later attach from injecting again. The Activity overload also refuses a reattach to a
 * different activity.
 */
package app.settings;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.pellevio.PellevioControllerSettingsFragment;

import devicesettings.BaseSettingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ControllerSettingsFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Built once by ensureContext from the host context; getContext hands out this wrapper instead
     * of the raw host context.
     */
    public ContextWrapper viewContext;
    /**
     * Read in ensureContext; when true, getContext keeps returning the wrapper even after the host
     * context is gone.
     */
    public boolean disableGetContextFix;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injecting so that only the first attach injects, whichever overload runs first.
     */
    public boolean injected;
    public final Object componentLock;

    // Lazily creates the component manager and returns its generated component.
    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from creating two managers.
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
    public final Context getContext() {
        // With no host context the fragment is detached, so null is returned unless the fix flag
        // is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return viewContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models this fragment creates go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ControllerSettingsFragmentBase() {
        super();
        injected = false;
        componentLock = new Object();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before injecting, so getContext already returns it during and
        // after injection.
        ensureContext();
        if (!injected) {
            injected = true;
            ControllerSettingsComponent controllerSettingsComponent = (ControllerSettingsComponent) generatedComponent();
            // This cast fails for any subclass other than PellevioControllerSettingsFragment.
            PellevioControllerSettingsFragment controllerSettingsFragment = (PellevioControllerSettingsFragment) this;
            controllerSettingsComponent.injectPellevioControllerSettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives views inflated for this fragment the
        // fragment-scoped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContext() {
        // Runs its body once per instance; later calls keep the first wrapper even if the host
        // changes, which is why onAttach(Activity) checks the activity.
        if (viewContext == null) {
            viewContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.viewContext;
        // On a reattach, the existing wrapper must belong to this same activity, or checkState
        // throws IllegalStateException with this message.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ControllerSettingsComponent controllerSettingsComponent = (ControllerSettingsComponent) generatedComponent();
            PellevioControllerSettingsFragment controllerSettingsFragment = (PellevioControllerSettingsFragment) this;
            controllerSettingsComponent.injectPellevioControllerSettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
