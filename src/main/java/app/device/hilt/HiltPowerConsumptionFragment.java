package app.device.hilt;

import G9.m;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.ui.main.device.detail.pwdboard.fragment.PWDBoardDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment;

/**
 * Hilt base for the power consumption screen; injection runs once per instance and the context is
 * wrapped by the component manager.
 */
public abstract class HiltPowerConsumptionFragment extends PowerConsumptionFragment {
    public l_2 componentManager2;
    public boolean contextFlag;
    public boolean injected2 = false;

    @Override
    public final void injectFragment() {
        // Guards against running injection twice when both onAttach overloads are called.
        if (!this.injected2) {
            this.injected2 = true;
            // Injection is a no-op here; the cast only checks the fragment type.
            PWDBoardDetailFragment fragment = (PWDBoardDetailFragment) this;
            ((FeeReportPostViewHolder) a()).getClass();
        }
    }

    public final void initComponentManager() {
        // Created lazily once; contextFlag records the result of the check on the first context
        // seen.
        if (this.componentManager2 == null) {
            this.componentManager2 = new l_2(super.getContext(), this);
            this.contextFlag = H0.f_2.y(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when not attached and the recorded flag is false; otherwise the
        // wrapped context.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initComponentManager();
        return this.componentManager2;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped for this fragment so views can use the same
        // component.
        l_2 contextWrapper = new l_2(onGetLayoutInflater, this);
        return onGetLayoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails this check; this fragment must not be
        // retained across activities.
        m.f(this.componentManager2 == null || g_2.c(this.componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectFragment();
    }
}
