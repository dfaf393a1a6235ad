/*
 * Wires a bottom-sheet fragment into Hilt dependency injection. Either onAttach overload builds a
 * component-aware context wrapper once through ensureComponentManager, then injects the fragment a
 * single time through the component from generatedComponent, cast to ScanECNInjector. getContext
 * and the layout inflater hand out wrapped contexts, so lookups and inflated views reach the
 * fragment's component. The view-model factory comes from Hilt's default fragment factories, given
 * the superclass factory as fallback.
 */
package app.devicesetup2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of the ECN scan sheet: wraps its context and supplies its component.
 */
public abstract class ScanEcnBaseFragment
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager {

    /**
     * Built on the first attach or getContext call and never reset here; being non-null also marks
     * that the fragment was attached before.
     */
    public ContextWrapper componentManager;

    /**
     * Read from the base context when the wrapper is first built; when true, getContext skips its
     * early null return.
     */
    public boolean disableGetContextFix;

    public final Object componentLock = new Object();

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully assigned manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Stops a second injection when attach runs again or both onAttach overloads fire.
     */
    public boolean injected = false;

    public ScanEcnBaseFragment() {
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context, as before attach, null is returned instead of building a wrapper
        // around nothing.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean isTrue;
        // A wrapper kept from an earlier attach must point at this same activity; attaching to a
        // different one fails the state check below.
        if (componentManager != null &&
                FragmentComponentManager.findActivity(componentManager) != activity) {
            isTrue = false;
        } else {
            isTrue = true;
        }
        Preconditions.checkState(
                isTrue,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ScanECNInjector) generatedComponent()).injectScanECNFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }


    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            ((ScanECNInjector) generatedComponent()).injectScanECNFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper, so later calls keep the original context and
        // flag.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this
        );
        // Each call wraps the parent inflater anew, so views inflated here resolve the fragment's
        // component.
        return layoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once set, the inner one keeps two
        // threads from each creating a manager.
        if (generatedComponent == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }

        // Returns the component held by the manager, not the manager itself.
        return generatedComponent.generatedComponent();
    }
}
