/*
 * Base for a bottom-sheet fragment that is connected to Hilt by hand. It builds the fragment's
 * component lazily and wraps both its context and its layout inflater with Hilt's context wrapper.
 * It also wraps the default view-model factory with Hilt's. On attach it creates the wrapper
 * first, then injects through the component (cast to BackPressedListener), passing itself as a
 * DeviceEntryFragment. getContext returns null while the fragment has no host context, unless the
 * FragmentGetContextFix flag turns that check off.
 */
package app.device.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DeviceEntryBaseSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    /**
     * Starts false, so getContext returns null before the first initContextWrapper whenever the
     * base context is null.
     */
    public boolean disableGetContextFix;

    // Created lazily, once, on the first call that needs the parent context.
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so that the double-checked locking in generatedComponent never hands another thread
     * a manager that is only partly built.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so that whichever onAttach overload comes first does the injection
     * and later calls skip it.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and the flag is still false, so callers get null
        // rather than a wrapper around nothing.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The cast of this succeeds only when the runtime instance is a DeviceEntryFragment;
        // otherwise it throws ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((BackPressedListener) generatedComponent()).inject((DeviceEntryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstance);
        // cloneInContext makes views inflated by this fragment see the wrapped context instead of
        // the plain one.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to another activity, that
        // is, if the same instance is attached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((BackPressedListener) generatedComponent()).inject((DeviceEntryFragment) this);
        }
    }
}
