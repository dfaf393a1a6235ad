/*
 * Hilt base class for the TWSM setup check fragment. It owns the fragment's component manager, a
 * context wrapper that carries the component, and a flag that makes sure injection happens once.
 * Both onAttach overloads follow the same order: the superclass attach, then initComponentContext,
 * then a single injection through the generated component cast to SetupTWSMCheckFragmentInjector.
 * getContext and onGetLayoutInflater hand out that wrapped context, so inflated views and callers
 * see the component-aware context. The Activity overload also checks that a second attach does not
 * come from a different activity, because a retained fragment would keep the component of its
 * first host.
 */
package setupfragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.devicesetup3.ScanPermissionFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesetup.twsm.SetupTWSMCheckFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base class of {@link SetupTWSMCheckFragment}; injects it on the first attach.
 */
public abstract class HiltFragment extends ScanPermissionFragment implements GeneratedComponentManager {

    /**
     * Created lazily under componentLock, and volatile so that other threads see a fully set
     * reference.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the fragment is injected only on whichever attach
     * comes first.
     */
    public boolean injected = false;

    /**
     * Built once from the first attached context, and every later call reuses it.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context at the same moment componentContext is built.
     */
    public boolean disableGetContextFix;

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the inner
        // check prevents a second manager from being made.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Nullable
    @Override
    public final Context getContext() {
        // When no host context exists and the fix is not disabled, this returns null instead of
        // building a wrapper around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models resolve through this fragment's
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag is set before injecting, so a second attach never injects again.
        if (!injected) {
            injected = true;
            // This cast requires the generated component to implement
            // SetupTWSMCheckFragmentInjector.
            SetupTWSMCheckFragmentInjector injector = (SetupTWSMCheckFragmentInjector) generatedComponent();
            SetupTWSMCheckFragment fragment = (SetupTWSMCheckFragment) this;
            injector.injectSetupTWSMCheckFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the component wrapper gives inflated views the Hilt-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initComponentContext() {
        // The null check makes this idempotent, so the wrapper and flag reflect only the first
        // context seen.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment would be attached to a second activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // This runs after the retained-fragment check, so an existing wrapper is compared against
        // the new activity before it is reused.
        initComponentContext();
        if (!injected) {
            injected = true;
            SetupTWSMCheckFragmentInjector injector = (SetupTWSMCheckFragmentInjector) generatedComponent();
            SetupTWSMCheckFragment fragment = (SetupTWSMCheckFragment) this;
            injector.injectSetupTWSMCheckFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
