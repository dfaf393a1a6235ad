/*
 * Variant of the Hilt fragment base for the power-consumption screen. The fragment context is
 * wrapped in a component-manager ContextWrapper, and the superclass injectFragment hook is
 * overridden to inject once through FragmentEntryPoint, using the generatedComponent inherited
 * from PowerConsumptionFragment. Both onAttach overloads first build the wrapper and then inject,
 * in that order.
 */
package app.device.hilt;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltPowerConsumptionFragment extends PowerConsumptionFragment {
    /**
     * Wrapper returned by getContext. It is kept separate from any wrapper the superclass may
     * hold.
     */
    public ContextWrapper componentManager2;
    public boolean disableGetContextFix;
    /**
     * Once true, later attaches and direct calls to injectFragment do nothing.
     */
    public boolean injected2 = false;

    @Override
    public final void injectFragment() {
        if (!this.injected2) {
            this.injected2 = true;
            // Injection is a no-op here; the cast only checks the fragment type.
            PWDBoardDetailFragment fragment = (PWDBoardDetailFragment) this;
            ((FragmentEntryPoint) generatedComponent()).injectPWDBoardDetailFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    public final void initComponentManager() {
        // Created lazily once; disableGetContextFix records the result of the check on the first context
        // seen.
        if (this.componentManager2 == null) {
            this.componentManager2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, the fragment reports no context instead of handing out the stale wrapper,
        // unless the fix flag was recorded as disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return this.componentManager2;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before injectFragment runs, because generatedComponent is
        // resolved from this fragment while it is attached.
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the component-aware wrapper instead of the host's plain inflater
        // context.
        ContextWrapper contextWrapper = FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this);
        return onGetLayoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach is allowed only when it targets the same activity the existing wrapper
        // was built on.
        Preconditions.checkState(this.componentManager2 == null || FragmentComponentManager.findActivity(this.componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }
}
