/*
 * Base for a detail fragment that inserts a component-manager ContextWrapper between the fragment
 * and its host context. The wrapper is created on first attach, or on the first getContext call if
 * that comes earlier. A FragmentComponentManager is built lazily under a lock and used once to
 * inject the fragment through ChildFragmentEntryPoint. The layout inflater and the default
 * view-model factory are also routed through Hilt so that inflated views and view models see the
 * component.
 */
package app.device.hilt;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PwdChannelDetailFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseDetailFragment extends BaseDetailFragment implements GeneratedComponentManager {
    /**
     * Built once by initComponentManager and returned by getContext in place of the raw host
     * context.
     */
    public ContextWrapper componentManager;
    public final Object componentLock = new Object();
    /**
     * Read once, when the wrapper is built. When true, getContext keeps returning the wrapper even
     * after the host context is gone.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Shared by both onAttach overloads, so injection runs once even if both are called or the
     * fragment is attached again.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach, super.getContext() is null, so null is returned instead of the stale
        // wrapper, unless the flag disabled this behaviour.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested from this fragment can receive
        // Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Injection is a no-op here; the cast only checks the fragment type.
            PwdChannelDetailFragment fragment = (PwdChannelDetailFragment) this;
            ((ChildFragmentEntryPoint) generatedComponent()).injectPwdChannelDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this);
        // Cloning the inflater with the wrapper gives every view inflated by this fragment the
        // component-aware context.
        return onGetLayoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity than the one its existing wrapper points
        // to fails here. The first attach passes because no wrapper exists yet.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            PwdChannelDetailFragment fragment = (PwdChannelDetailFragment) this;
            ((ChildFragmentEntryPoint) generatedComponent()).injectPwdChannelDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
