/*
 * Adds Hilt injection to BaseDetailFragment. When attached, it wraps the host context in a
 * FragmentComponentManager wrapper and then, once, injects itself as a PowerConsumptionFragment
 * through the generated component cast to ChildFragmentEntryPoint. getContext and the layout
 * inflater hand out that wrapper instead of the raw context, and view models come from Hilt's
 * fragment factory layered over the parent's. The component manager behind generatedComponent is
 * made lazily under a lock and then reused.
 */
package app.smartmeter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseDetailFragment extends BaseDetailFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the double-checked creation in generatedComponent makes a fully built
     * manager visible to threads that read it without the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object lock = new Object();
    /**
     * Set before injecting, so later onAttach calls skip injection.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ChildFragmentEntryPoint component = (ChildFragmentEntryPoint) generatedComponent();
            // Precondition: the concrete subclass must be a PowerConsumptionFragment, or this cast
            // throws ClassCastException.
            PowerConsumptionFragment fragment = (PowerConsumptionFragment) this;
            component.injectPowerConsumptionFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked read skips the lock once the manager exists, and the second read inside the
        // lock stops two threads from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null before attach unless disableGetContextFix was set from the fix-disabled check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Once built, the same wrapper is returned on every call.
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped for this fragment rather than the plain inflater's
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.componentManager;
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or the wrapper belongs to this activity; attaching to
        // a different activity makes checkState throw.
        if (!(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }
}
