/*
 * Base fragment that lazily builds a Hilt component, hands out a context wrapped around it, and
 * injects the concrete SetBiometricFragment on attach. Both onAttach overloads create the wrapper
 * through initComponentManager. Then, only while injected is unset, they cast generatedComponent()
 * to BiometricComponent and inject. getContext returns that wrapper instead of the host context,
 * and onGetLayoutInflater clones the inflater into a similar wrapper.
 */
package app.biometrics;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment;

public abstract class BaseSetBiometricFragment extends NDBaseFragment implements GeneratedComponentManager {

    /**
     * Created lazily by generatedComponent under componentLock; volatile so the unlocked read sees
     * a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the component call, so a later onAttach from either overload skips injection.
     */
    public boolean injected = false;

    /**
     * Holds the ContextWrapper that getContext returns; it is null until initComponentManager
     * first runs and is never replaced afterwards.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // The outer test skips locking once the manager exists; the inner test stops two threads
        // from both creating one.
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
        // Before the first init the flag is still false, so a fragment with no host context yields
        // null. Once the flag is read as true, a detached fragment keeps returning the earlier
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) return null;
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every default view model factory request is routed through
        // DefaultViewModelFactories.getFragmentFactory with this fragment and the stock factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // This check runs before initComponentManager, so the old wrapper's activity is compared
        // with the new one. On the first attach the wrapper is null and the check passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained."
        );
        initComponentManager();
        // Resolve the component once; the casts fail fast on a type mismatch
        if (!injected) {
            injected = true;
            BiometricComponent component = (BiometricComponent) generatedComponent();
            SetBiometricFragment fragment = (SetBiometricFragment) this;
            component.injectSetBiometricFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Resolve the component once; the casts fail fast on a type mismatch
        if (!injected) {
            injected = true;
            BiometricComponent component = (BiometricComponent) generatedComponent();
            SetBiometricFragment fragment = (SetBiometricFragment) this;
            component.injectSetBiometricFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call builds a new wrapper from the inflater for this fragment, so views inflated
        // through the clone see that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
