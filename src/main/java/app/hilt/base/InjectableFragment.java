package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentProvider;
import contextutil.ContextUtils;
import validation.Checks;
import viewmodel.ViewModelFactories;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment;

/**
 * Base for fragments whose component is created lazily and tied to their own wrapped context.
 * Every subclass must be a PostSearchResultFragment, because onAttach casts to it.
 */
public abstract class InjectableFragment extends NDBaseFragment implements GeneratedComponentProvider {

    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;

    public final Object componentLock = new Object();
    public boolean baseContextAvailable;
    public dagger.hilt.android.internal.managers.l_2 componentManager;
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile so another thread never sees a half-built
        // manager, and the lock keeps it created only once.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return generatedComponentManager.a();
    }

    @Override
    public final Context getContext() {
        // Before attach there is no base context, so this returns null unless the flag was set by
        // an earlier initComponentManager.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        // Callers get the wrapping componentManager, never the raw super context.
        initComponentManager();
        return componentManager;
    }

    /**
     * Runs only while componentManager is null, so repeated attaches keep the first context.
     */
    public final void initComponentManager(){
        if (componentManager == null) {
            componentManager = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            // Read from the same base context used to build the wrapper, so both always agree.
            baseContextAvailable = ContextUtils.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // Both onAttach overloads can run for one attach, and this flag keeps the entry-point step
        // to once per instance.
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            // Throws ClassCastException if a subclass is not a PostSearchResultFragment.
            PostSearchResultFragment fragment = (PostSearchResultFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper around the inflater and this fragment, so inflated
        // views resolve through it.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a new activity would keep the old wrapped context, so
        // a different activity fails here.
        Checks.checkState(
                componentManager == null || dagger.hilt.android.internal.managers.g_2.c(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            PostSearchResultFragment fragment = (PostSearchResultFragment) this;
            entryPoint.getClass();
        }
    }
}
