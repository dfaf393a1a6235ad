/*
 * Sets up Hilt injection for APModeGuideFragment. On attach it builds a context wrapper tied to
 * the fragment, creates the fragment component manager on first need, and injects the concrete
 * fragment once per instance. getContext and the layout inflater hand out wrapped contexts so code
 * inside the fragment resolves bindings from that component, and the view model factory is wrapped
 * the same way. Before attach, getContext returns null, because the host context is absent and the
 * context-fix flag is still false.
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
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeGuideFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ApModeGuideFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
    /**
     * Wrapper around the host context; null until the first ensureComponentManager call and reused
     * after that.
     */
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set before injecting so that the two onAttach overloads, which can both run for one attach,
     * inject only once.
     */
    public boolean injected = false;

    /**
     * Builds the wrapping context only once. disableGetContextFix is then fixed by whether the
     * context fix is disabled.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // super.getContext() is read here because this class's getContext calls back into
            // ensureComponentManager.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            // Checked again under the lock so threads racing past the first check still build only
            // one manager.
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
        // With no host context, before attach or after detach, null is returned unless the fix is
        // disabled, in which case the wrapper is returned.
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
            ((FragmentEntryPoint) generatedComponent()).injectAPModeGuideFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

            APModeGuideFragment fragment = (APModeGuideFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a wrapped context and can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper component = this.componentManager;
        boolean sameActivity = false;
        // A null wrapper means a first attach; otherwise it must belong to this same activity, or
        // checkState throws IllegalStateException.
        if (component == null || FragmentComponentManager.findActivity(component) == activity) {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) generatedComponent()).injectAPModeGuideFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));

            APModeGuideFragment fragment = (APModeGuideFragment) this;
        }
    }
}
