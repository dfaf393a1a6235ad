/*
 * Hilt base for the dealer list fragment. It wraps the host context, injects the fragment once on
 * attach, and supplies Hilt's view model factory and a layout inflater bound to a wrapped context.
 * inject must run before componentContext is read. The component manager is created lazily,
 * exactly once, under a lock.
 */
package app.dealers.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDealerFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field hands every caller the same
        // FragmentComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Without a host context this returns null, unless the fix is disabled. In that case
        // inject runs and the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // wraps the host context once for Hilt
    public final void inject() {
        // After the first call the wrapper and the flag never change, even if the host context
        // does.
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        // super.onAttach(context) also invokes the Activity overload, so this flag keeps injection
        // to a single call per instance.
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement FragmentEntryPoint, and this instance must be
            // a DealerListFragment.
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            DealerListFragment fragment = (DealerListFragment) this;
            component.injectDealerListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater uiLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see the Hilt-wrapped context instead of the
        // raw host context.
        return uiLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(uiLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached to a different activity than the one its stored
        // wrapper was built from, because inject would otherwise keep the old wrapper.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
            DealerListFragment fragment = (DealerListFragment) this;
            component.injectDealerListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
