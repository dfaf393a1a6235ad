package app.device.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.main.device.entry.DeviceEntryFragment;

import o2.b_2;

/**
 * Hilt-style base for the device entry sheet: it wraps the context, builds the component once, and
 * injects once per instance.
 */
public abstract class DeviceEntryBaseSheet extends BottomSheetDialogFragment implements b_2 {

    public l_2 contextWrapper;

    /**
     * Records the result of the helper for the parent context; getContext still returns the
     * wrapper when the parent context is null as long as this is true.
     */
    public boolean contextInjected;

    // Created lazily, once, on the first call that needs the parent context.
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new l_2(super.getContext(), this);
            contextInjected = H0.f_2.y(super.getContext());
        }
    }

    /**
     * Volatile together with the lock gives double-checked creation, so concurrent callers share
     * one holder.
     */
    public volatile g_2 componentHolder;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads check this flag, so injection runs only once even when both of them
     * are called.
     */
    public boolean injectionDone = false;

    @Override
    public final Object a() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new g_2(this);
                }
            }
        }
        return componentHolder.a();
    }

    @Override
    public final Context getContext() {
        // Returns null before attachment instead of building a wrapper around a missing context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m2.d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((BackPressedListener) a()).inject((DeviceEntryFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstance) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstance);
        // Clones the inflater so views are inflated through the wrapper context and not straight
        // from the activity.
        return result.cloneInContext(new l_2(result, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.contextWrapper;
        // Fails when the fragment is reattached to a different activity than the one the existing
        // wrapper was built on.
        G9.m.f(contextWrapper == null || g_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            ((BackPressedListener) a()).inject((DeviceEntryFragment) this);
        }
    }
}
