/*
 * Supplies Hilt wiring for the BLE Wi-Fi setting fragment. When first attached, it wraps the host
 * context in a fragment-scoped ContextWrapper, notes whether the get-context fix is turned off,
 * and performs a single injection through a FragmentComponentManager built on demand. The wrapped
 * context is what getContext returns and what the cloned layout inflater uses, and view models are
 * created through Hilt's fragment factory.
 */
package app.devicesetup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.BaseWiFiFragment;
import io.mirilin.dalretia.ui.devicesetup.wifiscan.ble.WiFiSettingBleFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltWiFiSettingBleFragment extends BaseWiFiFragment implements GeneratedComponentManager {

    /**
     * Stores the wrapped context rather than a manager; it is built on the first attach and kept
     * for the fragment's lifetime.
     */
    public ContextWrapper componentManager;

    /**
     * Consulted by getContext to choose between returning null and returning the stale wrapper
     * after detach.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean componentInjected = false;

    /**
     * The null check makes repeat calls no-ops once the wrapper exists, so a later context change
     * does not replace it.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Outer check avoids locking after creation; the inner check under componentLock prevents
        // two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A null super context means the fragment is detached; unless the fix is disabled, that is
        // reported as null instead of the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrap the default factory to add Hilt support.
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                defaultFactory);
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the fragment-scoped wrapper as their context through the cloned
        // inflater.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    @CallSuper
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedComponentManager = componentManager;
        // Fails fast if the fragment is re-attached to another activity, because the kept wrapper
        // is bound to the earlier one.
        Preconditions.checkState(
                wrappedComponentManager == null
                        || FragmentComponentManager.findActivity(wrappedComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    private void inject() {
        if (!componentInjected) {
            // Flipping the flag first means the paths through both onAttach overloads inject only
            // once. The casts throw ClassCastException unless the component is a
            // ChildFragmentEntryPoint and this is a WiFiSettingBleFragment.
            componentInjected = true;
            // Nothing is injected; only the component and fragment types are checked.
            ChildFragmentEntryPoint injector = (ChildFragmentEntryPoint) generatedComponent();
            WiFiSettingBleFragment fragment = (WiFiSettingBleFragment) this;
            injector.injectWiFiSettingBleFragment(fragment);
        }
    }
}
