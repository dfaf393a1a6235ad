/*
 * Base fragment that builds its Hilt component lazily, wraps its context and layout inflater with
 * a component-aware wrapper, and injects once on attach. getContext and both onAttach overloads go
 * through initComponentManager. That method creates the wrapper on first use and reads the
 * get-context flag from the same base context. Both onAttach overloads share the injected flag, so
 * whichever runs first injects and the other skips.
 */
package app.hilt.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.home.search.PostSearchResultFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableFragment extends NDBaseFragment implements GeneratedComponentManager {

    /**
     * Built under componentLock with a double check, as in InjectableActivity; volatile keeps the
     * unlocked check from seeing a half-built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    /**
     * Holds the context wrapper, not a manager; it is created once and never reset here.
     */
    public ContextWrapper componentManager;
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the wrapper exists the flag is still false, so a detached fragment returns null;
        // once the flag has been read as true, the stored wrapper is returned even when
        // super.getContext() is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    public final void initComponentManager(){
        // Created only once, so a later attach reuses the first wrapper, which is why
        // onAttach(Activity) checks that it belongs to the same activity.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            PostSearchResultFragment fragment = (PostSearchResultFragment) this;
            entryPoint.injectPostSearchResultFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is given a wrapper around the inflater's context, so views inflated by this
        // fragment get a context tied to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper from an earlier attach points to a different
        // activity, as with a retained fragment.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            // Nothing is injected here; the casts only check the component and fragment types.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            PostSearchResultFragment fragment = (PostSearchResultFragment) this;
            entryPoint.injectPostSearchResultFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
