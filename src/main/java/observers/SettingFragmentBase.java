package observers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Preconditions;

import components.ComponentOwner;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.general.motion.MotionSettingsFragment;

import utils.ContextUtils;

import viewmodels.ViewModelFactories;

/**
 * Fragment base that supplies a Hilt component, wrapped context and view-model factory to a
 * settings fragment.
 */
public abstract class SettingFragmentBase<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements ComponentOwner {

    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextInitialized;
    public boolean injected = false;
    public l_2 componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapped context must exist before the component is built.
        initializeContext();
        // Injection runs once even if onAttach is called again.
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here
            HemsDeviceRepository component = (HemsDeviceRepository) generatedComponent();
            MotionSettingsFragment fragment = (MotionSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Child views inflate with the wrapped context so they can reach the fragment's component.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null before attachment, matching the framework's behaviour for detached
        // fragments.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    public final void initializeContext() {
        // Created only once; later attaches reuse the same wrapped context.
        if (componentContext == null) {
            componentContext = new l_2(super.getContext(), this);
            contextInitialized = ContextUtils.isEnabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field makes the built manager visible to every
        // thread.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 componentContext = this.componentContext;
        // Reattaching to a different activity is rejected, because the cached context would point
        // at the old one.
        Preconditions.checkState(componentContext == null || g_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here
            HemsDeviceRepository component = (HemsDeviceRepository) generatedComponent();
            MotionSettingsFragment fragment = (MotionSettingsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
