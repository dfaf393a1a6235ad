/*
 * Sets up Hilt injection for APModePasswordFragment through a child fragment entry point.
 * Attaching builds a context wrapper bound to the fragment, then the component manager is created
 * lazily and the concrete fragment is injected at most once per instance. The same wrapper is
 * returned by getContext and used for inflated views, and the default view model factory is routed
 * through Hilt. getContext yields null until attach, since the host context is missing and the fix
 * flag has not been read yet.
 */
package apmode;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ApModePasswordFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
    /**
     * Wrapped host context, created by the first ensureComponentManager call and kept afterwards.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * volatile so the check outside the lock in generatedComponent never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Guards injection, since both onAttach overloads may run during a single attach.
     */
    public boolean injected = false;

    /**
     * Built only once. disableGetContextFix is fixed on the first call from the context-fix
     * setting.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Reads super.getContext(), because this class's own getContext would call back into
            // this method.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            // The second null check under the lock keeps concurrent callers from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the host context is gone, null is returned unless the context fix is disabled; then
        // the cached wrapper is handed out instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();

        if (!this.injected) {
            this.injected = true;
            ((ChildFragmentEntryPoint) generatedComponent()).injectAPModePasswordFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
            APModePasswordFragment fragment = (APModePasswordFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapped context so views inflated here see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentManager;
        boolean sameActivity = false;
        // A first attach has no wrapper yet; a later attach must come from the activity the
        // wrapper was built for, else checkState throws IllegalStateException.
        if (component == null || FragmentComponentManager.findActivity(component) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        if (!this.injected) {
            this.injected = true;
            ((ChildFragmentEntryPoint) generatedComponent()).injectAPModePasswordFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

            APModePasswordFragment fragment = (APModePasswordFragment) this;
        }
    }
}
