/*
 * Hilt base for EthernetModeFragment. It lazily creates one FragmentComponentManager and wraps the
 * host context, so getContext and layout inflation go through the component's context wrapper. On
 * the first attach it casts the generated component to EthernetModeFragmentInjector and passes the
 * fragment to it. Both onAttach overloads call ensureComponentManager before injecting, and a
 * shared flag lets only the first of them inject.
 */
package app.devicesettings.ethernet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment;

public abstract class HiltBaseFragment extends NDBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so that a manager published under the lock is seen by threads that skip the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids synchronizing once the manager exists,
        // and the locked recheck stops two threads from both creating one.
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
        // If the fragment has no base context and the fix is not disabled, this returns null
        // instead of building a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        // Runs only once; later calls keep the first wrapper and the first flag value.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            // Set before the injector call, so the other onAttach overload sees it and does not
            // inject again.
            injected = true;
            // Only the component and fragment types are checked; nothing is injected here.
            EthernetModeFragmentInjector injector = (EthernetModeFragmentInjector) generatedComponent();
            EthernetModeFragment fragment = (EthernetModeFragment) this;
            injector.injectEthernetModeFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses the component wrapper as its context, so views inflated through it get
        // the Hilt-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity: if a wrapper already exists, its
        // activity must be the one passed in.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked; nothing is injected here.
            EthernetModeFragmentInjector injector = (EthernetModeFragmentInjector) generatedComponent();
            EthernetModeFragment fragment = (EthernetModeFragment) this;
            injector.injectEthernetModeFragment(fragment);
        }
    }
}
