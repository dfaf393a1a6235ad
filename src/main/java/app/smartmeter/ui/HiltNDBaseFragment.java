/*
 * Adds Hilt support to NDBaseFragment for a LandRealTimeFragment subclass. Attaching builds a
 * FragmentComponentManager wrapper around the host context and, on the first attach only, fetches
 * the generated component as a FragmentEntryPoint; no inject method is called on it. getContext
 * and the layout inflater return the wrapper, and view models come from Hilt's fragment factory
 * over the parent's. The component manager is created lazily under a lock and then reused.
 */
package app.smartmeter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.LandRealTimeFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltNDBaseFragment extends NDBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a complete manager
     * to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The unlocked first read avoids locking after creation; the re-check inside the lock
        // keeps a second thread from making another manager.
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
    public final Context getContext() {
        // Returns null before attach unless disableGetContextFix says the context fix is disabled.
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

    /**
     * Runs at most once per instance; disableGetContextFix is read from the host context present
     * at that moment and not refreshed later.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // The casts throw ClassCastException if the component is not a FragmentEntryPoint or
            // this is not a LandRealTimeFragment, and getClass throws if the component is null.
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            LandRealTimeFragment fragment = (LandRealTimeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.componentManager;
        boolean sameActivity = true;
        // True when no wrapper exists yet or its activity is the one attaching; a different
        // activity fails checkState.
        if (!(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Same one-time step as onAttach(Context), so whichever overload runs first performs it.
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            LandRealTimeFragment fragment = (LandRealTimeFragment) this;
            component.getClass();
        }
    }
}
