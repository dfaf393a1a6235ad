/*
 * Connects an AssociationFragment subclass to Hilt. It lazily creates one FragmentComponentManager
 * per instance and wraps the fragment's context and layout inflater with it. ViewModel creation is
 * routed through Hilt's factory, and a single injection pass runs on attach. Both onAttach
 * overloads call initializeContext and then inject. The null check on hiltContext and the injected
 * flag turn any repeat call into a no-op. Once hiltContext is built, getContext reuses it and the
 * Activity re-attach check compares against it.
 */
package app.devicesetup.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import io.mirilin.dalretia.ui.devicesetup.atto.AssociationFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class InputPidHiltBase extends AssociationFragment implements GeneratedComponentManager {

    /**
     * initializeContext assigns this only while it is null, so the first wrapper built is the one
     * that stays.
     */
    public ContextWrapper hiltContext;

    /**
     * Read from the host context at the moment hiltContext is built. When true, getContext skips
     * its null-before-attach early return.
     */
    public boolean disableGetContextFix;

    /**
     * volatile so the unlocked null check in generatedComponent sees a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set on the first inject call, so the second onAttach overload, which also calls inject, does
     * nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check avoids the lock once the manager exists. The
        // inner check keeps two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    @Nullable
    public final Context getContext() {
        // Returns null before attach unless disableGetContextFix was set, matching the plain fragment
        // behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper on first use if attach has not done so already.
        initializeContext();
        return hiltContext;
    }

    @NotNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    @CallSuper
    @NonNull
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeContext() {
        if (hiltContext == null) {
            // Uses super.getContext() because this class's getContext would call back into
            // initializeContext.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // The component has nothing to inject here; only its type is checked.
            InputPIDFragmentInjector injector = (InputPIDFragmentInjector) generatedComponent();
            injector.injectInputPIDFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity. The
        // first attach always passes because hiltContext is still null.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        inject();
    }
}
