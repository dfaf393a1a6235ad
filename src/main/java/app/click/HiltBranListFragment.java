/*
 * Hilt base for BranListFragment. It builds a fragment-scoped component on first use, hands out a
 * context wrapper through which that component is reachable, and injects the fragment's members on
 * first attach. Both onAttach overloads run ensureComponentManager before injecting, so the
 * wrapper exists by the time getContext returns it. View model creation and layout inflation also
 * go through Hilt, so view models and inflated views resolve the same component.
 */
package app.click;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBranListFragment extends NDBaseFragment implements GeneratedComponentManager {
    /**
     * Hilt context wrapper around the base context; ensureComponentManager creates it once, and
     * getContext returns it.
     */
    public ContextWrapper componentManager;
    /**
     * Read once, when the wrapper is created. When true, getContext keeps returning the wrapper
     * even after the base context becomes null.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Set before injection and never cleared, so members are injected at most once per fragment
     * instance.
     */
    public boolean injected = false;

    /**
     * Double-checked locking on a volatile field ensures exactly one FragmentComponentManager per fragment.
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
        // Returns null before attach unless disableGetContextFix was set at wrapper creation.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models that take injected constructor
        // arguments for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity fails, because the existing wrapper and component are bound to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            BranListFragment fragment = (BranListFragment) this;
            // null check on the component
            component.injectBranListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // The Fragment super call can dispatch to onAttach(Activity) first; that overload then
        // injects, and the injected check below skips a second injection.
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            BranListFragment fragment = (BranListFragment) this;
            // null check on the component
            component.injectBranListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt wrapper around its context lets views inflated for this
        // fragment reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper and reads the flag, so later calls keep the
        // original base context and flag value.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
