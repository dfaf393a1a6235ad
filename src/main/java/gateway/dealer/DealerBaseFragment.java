/*
 * Gives the gateway dealer fragment its Hilt wiring: a lazily built FragmentComponentManager, a
 * component-aware ContextWrapper that getContext and the layout inflater hand out, and a Hilt
 * view-model factory. Both onAttach overloads build the wrapper and, on the first attach only,
 * fetch the generated component as a FragmentEntryPoint. ensureComponentContext sets the wrapper
 * and the disableGetContextFix flag together, and getContext reads that flag before the wrapper
 * exists, when it is still false.
 */
package gateway.dealer;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.dealer.GatewayDealerFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DealerBaseFragment extends NDBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on the first attach so that the second attach callback does not repeat the entry point
     * lookup.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists, and the locked re-check stops
        // two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // While the plain context is null this returns null, because the flag is still false
        // before any wrapper is built.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt as the delegate, so view models come from
        // Hilt's factory built on top of it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Runs only once, so later calls keep the first wrapper and the flag read from the first
        // attached context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component is not a FragmentEntryPoint,
            // and the next cast fails for any subclass other than GatewayDealerFragment.
            FragmentEntryPoint dialogAction = (FragmentEntryPoint) generatedComponent();
            GatewayDealerFragment gatewayDealerFragment = (GatewayDealerFragment) this;
            dialogAction.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflates through a wrapper of the inflater's context so that views built by this
        // fragment see its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails when a wrapper already belongs to a different activity; it runs before
        // ensureComponentContext so that the earlier wrapper is what gets compared.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint dialogAction = (FragmentEntryPoint) generatedComponent();
            GatewayDealerFragment gatewayDealerFragment = (GatewayDealerFragment) this;
            dialogAction.getClass();
        }
    }
}
