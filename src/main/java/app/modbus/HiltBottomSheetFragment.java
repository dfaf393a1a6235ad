package app.modbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements o2.b_2 {

    public final Object componentManagerLock = new Object();

    public volatile dagger.hilt.android.internal.managers.g_2 componentManager;

    public boolean injected = false;

    public dagger.hilt.android.internal.managers.l_2 contextWrapper;

    public boolean disableGetContextFix;

    @Override
    public final Object a() {
        // Double-checked locking: volatile field plus the lock ensure one manager instance even
        // with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless the fix is disabled, instead of building a wrapper
        // around a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Lazily creates the wrapper so callers before onAttach still get the component context.
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can come from the component.
        return m2.d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Hilt injection runs only once per instance
        if (!this.injected) {
            this.injected = true;
            AddressItem injector = (AddressItem) a();
            ModbusParamsFragment fragment = (ModbusParamsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper tied to this fragment's component.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(inflater, this));
    }

    public final void initializeComponentContext() {
        // The wrapper is built once; later attaches keep the first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            // The flag is read from the same base context the wrapper wraps.
            this.disableGetContextFix = H0.f_2.y(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = true;
        dagger.hilt.android.internal.managers.l_2 wrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this activity; a differing one means the
        // fragment was retained across activities.
        if (wrapper != null && dagger.hilt.android.internal.managers.g_2.c(wrapper) != activity) {
            sameActivity = false;
        }
        // Fails with this message when sameActivity is false.
        G9.m.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Shares the injected flag with the Context overload, so injection runs once whichever
        // overload is called.
        if (!this.injected) {
            this.injected = true;
            AddressItem injector = (AddressItem) a();
            ModbusParamsFragment fragment = (ModbusParamsFragment) this;
            injector.getClass();
        }
    }
}
