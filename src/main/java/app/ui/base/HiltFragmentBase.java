/*
 * Fragment base that ties a Hilt fragment component to a settings fragment. On attach it wraps the
 * host context once, records whether the getContext fix is disabled, and then injects dependencies
 * once through the component's entry point. The fragment component manager is created lazily with
 * double-checked locking, getContext returns the wrapper, and layout inflaters are cloned against
 * that wrapper. The order must hold: super.onAttach, then ensureComponentManager, then inject.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import devicesettings.BaseSettingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    /**
     * The wrapper is set on the first attach and kept after that; onAttach(Activity) uses it to
     * detect attaching to a different activity.
     */
    public ContextWrapper componentManager;
    /**
     * Read at the same moment as the wrapper is made and never reset afterwards.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper; later calls keep the existing one, so attaching
     * again reuses it.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked pattern as the activity base: the volatile read avoids the lock
        // after creation, and the inner check stops a second manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, with the fix active, this returns null as a plain fragment would; with
        // the fix disabled it goes on to the wrapper.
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone lets views inflated for this fragment see its component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void inject() {
        // The flag keeps injection to a single run when onAttach is reached more than once, e.g.
        // when the Context overload's super call leads into the Activity overload.
        if (!this.injected) {
            this.injected = true;
            screens.FragmentEntryPoint injector = (screens.FragmentEntryPoint) generatedComponent();
            // The cast throws ClassCastException unless this fragment is a CamLinkDeviceFragment.
            CamLinkDeviceFragment fragment = (CamLinkDeviceFragment) this;
            injector.injectCamLinkDeviceFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper attachedContext = this.componentManager;
        // A wrapper left from an earlier attach must belong to the same activity, or checkState
        // throws IllegalStateException with this message.
        Preconditions.checkState(attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Runs after ensureComponentManager, since generatedComponent builds a manager for this
        // fragment, whose context comes from that wrapper.
        inject();
    }
}
