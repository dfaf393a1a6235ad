/*
 * Wires SelreRoDetailFragment into its Hilt component on top of BaseDetailFragment. A fragment
 * component manager is created lazily under a lock and cast to DetailEntryPoint to perform the
 * injection. The first attach wraps the host context and records the get-context fix flag. Later
 * calls to getContext and the inflater hook use that wrapper or a fresh one tied to this fragment.
 * Both onAttach overloads share the injected flag, so injection runs once per instance.
 */
package app.selrero;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.selrero.fragment.SelreRoDetailFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for SelreRoDetailFragment; onAttach casts this to that type.
 */
public abstract class SelreRoDetailBaseFragment extends BaseDetailFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initializeComponentContext() {
        // Builds the wrapper and reads the fix flag from the base context only on the first call;
        // they stay fixed afterwards, which the activity check in onAttach(Activity) relies on.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes a created manager visible to all
        // threads, and the inner null check under the lock means only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    // Returns null before attachment unless the get-context fix is disabled.
    @Override
    public final Context getContext() {
        // When the fix is disabled and there is no host context, a wrapper from an earlier attach
        // is still returned, since initialization does nothing once one exists.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag lets whichever onAttach overload runs first inject, and the other skips it.
        if (!injected) {
            injected = true;
            // Fails with ClassCastException unless the component implements DetailEntryPoint and
            // this is a SelreRoDetailFragment.
            DetailEntryPoint entryPoint = (DetailEntryPoint) generatedComponent();
            SelreRoDetailFragment fragment = (SelreRoDetailFragment) this;
            entryPoint.injectSelreRoDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this cloned inflater get a wrapper tied to this fragment as their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // With an existing wrapper, the activity it resolves to must be the one attaching now; a
        // different activity fails here because the wrapper cannot be replaced.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            DetailEntryPoint entryPoint = (DetailEntryPoint) generatedComponent();
            SelreRoDetailFragment fragment = (SelreRoDetailFragment) this;
            entryPoint.injectSelreRoDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
