/*
 * Adds Hilt injection to a bottom sheet fragment. On attach it first creates a context wrapper
 * once, then injects the fragment a single time through the component that generatedComponent
 * builds lazily. getContext and the layout inflater both hand out the Hilt-wrapped context instead
 * of the plain one. Both onAttach overloads wrap before injecting, and the injected flag keeps a
 * second attach from injecting again. Injection casts this to ModbusParamsFragment, so a subclass
 * of another type throws ClassCastException on attach.
 */
package app.modbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

    public final Object componentManagerLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check inside it stops two threads from each building a manager.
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
        // With no host context this returns null, unless the fix is disabled. In that case it
        // falls through and returns the wrapper made on an earlier attach, if any.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Hilt injection runs only once per instance
        if (!this.injected) {
            // The flag is set before injection runs, so if injection throws, a later attach does
            // not retry it.
            this.injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            ModbusParamsFragment fragment = (ModbusParamsFragment) this;
            injector.injectModbusParamsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a wrapper around its own context, so views inflated through it
        // see the Hilt-wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        // Runs only while no wrapper exists; the wrapper and the fix flag are both taken from the
        // first base context, and a later base context is not re-wrapped.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        ContextWrapper wrapper = this.contextWrapper;
        // Compares the activity behind an existing wrapper with the new one; a fragment
        // re-attached to a different activity fails the state check before any wrapping.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
            ModbusParamsFragment fragment = (ModbusParamsFragment) this;
            injector.injectModbusParamsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
