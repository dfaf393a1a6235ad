/*
 * Gives settings fragments Hilt-style injection: it lazily builds a FragmentComponentManager,
 * wraps the host context in a component wrapper, and injects once on attach. Both onAttach
 * overloads call ensureComponentContext before inject, so the wrapper exists before the component
 * is requested. getContext and onGetLayoutInflater hand out the wrapped context rather than the
 * host's. The Activity overload also checks that a re-attach targets the same activity as the
 * cached wrapper.
 */
package app.ui.settings2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsFragment;

public abstract class SettingFragment<T, VM extends SettingBaseViewModel<T>>
        extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public boolean injected = false;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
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
        // With the fix enabled, a missing host context yields null instead of the cached wrapper,
        // and with it disabled the wrapper is returned anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the fragment's own default factory to Hilt's DefaultViewModelFactories, which
        // builds the factory used for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check that the context is null, or if not that then we need it to be the same Activity.
        boolean checkedParent =
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
                checkedParent,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");

        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @SuppressWarnings("unchecked")
    private void inject() {
        // The flag keeps injection to a single run across both onAttach overloads and any repeat
        // attach, and it is set before the casts, so a failed cast still leaves it true.
        if (!injected) {
            injected = true;
            // Nothing is injected; the component and this fragment are only cast to the expected types.
            GeneratedInjector injector = (GeneratedInjector) generatedComponent();
            // Only a subclass that is a ModbusSettingsFragment passes this cast, and any other
            // subclass throws ClassCastException on its first attach.
            ModbusSettingsFragment fragment = (ModbusSettingsFragment) this;
            injector.injectModbusSettingsFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Cloning with the component wrapper makes views inflated for this fragment see that
        // wrapper as their context.
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // The wrapper is built once, so later attaches keep the first one, which is why the
        // Activity overload checks the activity matches.
        if (componentContext == null) {
            var context = super.getContext();

            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // The fix flag is read from the raw host context, not from the wrapper.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
