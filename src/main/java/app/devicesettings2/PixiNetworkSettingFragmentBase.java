/*
 * Gives PixiNetworkSettingFragment its Hilt injection support on top of GatewayInfoHandler.
 * generatedComponent makes one FragmentComponentManager lazily and returns that manager's
 * component. ensureComponentContext wraps the host context once; getContext and the cloned layout
 * inflater expose that wrapper. On attach the wrapper is built, then the component is cast to
 * PixiNetworkSettingFragmentEntryPoint and injects the fragment; the injected flag keeps this to a
 * single run. The Activity overload of onAttach also rejects a second attach to a different
 * activity.
 */
package app.devicesettings2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.ui.devicesettings.network.PixiNetworkSettingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class PixiNetworkSettingFragmentBase extends GatewayInfoHandler implements GeneratedComponentManager {
    /**
     * Filled on the first ensureComponentContext call and never cleared, so it keeps wrapping the
     * first host's context.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Checked and set by both onAttach overloads, so injection runs only once however many attach
     * calls arrive.
     */
    public boolean injected = false;
    public boolean disableGetContextFix;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field lets callers skip the lock once the manager exists, and the inner
        // null check stops two first callers from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Gives null while there is no host unless the stored flag is set. With the flag set, the
        // wrapper from the earlier attach is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // ensureComponentContext comes first so the wrapper exists before the component is asked
        // to inject.
        if (!this.injected) {
            this.injected = true;
            PixiNetworkSettingFragmentEntryPoint entryPoint = (PixiNetworkSettingFragmentEntryPoint) generatedComponent();
            // nothing to inject; the cast only checks the concrete fragment type
            PixiNetworkSettingFragment fragment = (PixiNetworkSettingFragment) this;
            entryPoint.injectPixiNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater's context wraps the original context together with this fragment, so
        // inflated views get the fragment-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only when the wrapper is first made, from the same host context, and fixed
            // afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: a fragment first attached to activity A that is later attached to activity B
        // fails here, and checkState throws IllegalStateException. A first attach, or a re-attach
        // to A, passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // For any re-attach that passed the check this does nothing, because the wrapper already
        // exists.
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            PixiNetworkSettingFragmentEntryPoint entryPoint = (PixiNetworkSettingFragmentEntryPoint) generatedComponent();
            PixiNetworkSettingFragment fragment = (PixiNetworkSettingFragment) this;
            entryPoint.injectPixiNetworkSettingFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
