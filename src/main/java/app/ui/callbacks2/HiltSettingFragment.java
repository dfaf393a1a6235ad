/*
 * Base fragment that wires Hilt injection into settings fragments. It lazily creates a
 * FragmentComponentManager and wraps the host context so lookups go through the component. It
 * injects members once, on the first onAttach, whichever overload runs first. Context state is
 * created in initializeContext and shared by getContext, both onAttach overloads and the
 * component. The injected flag keeps injection to at most once per instance. The default view
 * model factory and the layout inflater are also routed through Hilt helpers.
 */
package app.ui.callbacks2;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment;

public abstract class HiltSettingFragment<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {

    /**
     * Created once by initializeContext from the attached context and reused afterwards; nothing
     * here clears it, so a later attach keeps the first wrapper.
     */
    public ContextWrapper hiltContext;

    /**
     * Read from the host context at first initialization. When true, getContext skips its null
     * check and returns the wrapper even when the base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so that the unsynchronized first check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injection runs. The platform Fragment calls onAttach(Activity) from
     * onAttach(Context), and this flag stops the second callback from injecting again.
     */
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check avoids taking the lock once the manager exists,
        // and the inner check stops two threads that both saw null from creating two managers.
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
        // Before attach, and with disableGetContextFix unset, this returns null as a plain Fragment
        // would. Otherwise it returns the wrapper, creating it on first use.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeContext();
        return this.hiltContext;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the platform default factory obtained from super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is set before initializeContext
        // wraps it.
        super.onAttach(context);
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            // The component is cast to the injector interface; generatedComponent creates the
            // manager on its first call.
            PvLinkModeFragmentInjector injector = (PvLinkModeFragmentInjector) generatedComponent();
            PvLinkModeFragment fragment = (PvLinkModeFragment) (Object) this;
            injector.injectPvLinkModeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper context, so views inflated from it resolve
        // through this fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initializeContext() {
        // Only the first call builds anything. Both values are read from the base context at that
        // moment, and later calls do nothing.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Rejects attaching to a different activity than the one the existing wrapper belongs to.
        // The first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!this.injected) {
            this.injected = true;
            PvLinkModeFragmentInjector injector = (PvLinkModeFragmentInjector) generatedComponent();
            PvLinkModeFragment fragment = (PvLinkModeFragment) (Object) this;
            injector.injectPvLinkModeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
