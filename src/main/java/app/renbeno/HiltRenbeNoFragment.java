/*
 * Hilt-style base for RenbeNoFragment on top of BaseDetailFragment. A per-instance
 * FragmentComponentManager, built once under a lock, yields the component; attaching wraps the
 * host context, then on the first attach casts that component to FragmentEntryPoint and passes
 * this fragment to injectRenbeNoFragment. getContext, the layout inflater and the default view
 * model factory are all served from that wrapper or from Hilt's helpers, so code in the subclass
 * sees the Hilt context.
 */
package app.renbeno;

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

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment;

public abstract class HiltRenbeNoFragment extends BaseDetailFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach or getContext call; once set it is kept for the life of the
     * instance.
     */
    public ContextWrapper contextManager;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    /**
     * Guards injection so that whichever onAttach overload runs first performs it and the other
     * skips it.
     */
    public boolean injected = false;

    public final void ensureContextManager() {
        if (this.contextManager == null) {
            this.contextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With a null host context this returns null unless the flag disables the fix, in which
        // case the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix)
            return null;
        ensureContextManager();
        return this.contextManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextManager();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject: only the component and fragment types are checked
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            // Checks that this instance is a RenbeNoFragment before injection, throwing
            // ClassCastException for any other subclass.
            RenbeNoFragment fragment = (RenbeNoFragment) this;
            // unsafeCast converts this, without a runtime check, to the parameter type
            // injectRenbeNoFragment expects.
            component.injectRenbeNoFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextManager = this.contextManager;
        // Attaching again to a different activity while a wrapper already exists fails here
        // instead of reusing a context tied to the old activity.
        Preconditions.checkState((contextManager == null || FragmentComponentManager.findActivity(contextManager) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextManager();
        if (!this.injected) {
            this.injected = true;
            // nothing to inject: only the component and fragment types are checked
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            RenbeNoFragment fragment = (RenbeNoFragment) this;
            component.injectRenbeNoFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
