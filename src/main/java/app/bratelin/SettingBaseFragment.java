package app.bratelin;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import devicesettings.BaseSettingFragment;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;

/**
 * Hilt base of the PWD channel screens: their view models take the channel repository, so they
 * come from the fragment component's view-model factory. Nothing is injected into the fragments.
 * The save menu is the default: the channel list turns it off, the add / edit screen keeps it.
 */
public abstract class SettingBaseFragment<T, VM extends SettingBaseViewModel<T>> extends BaseSettingFragment<T, VM> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Integer getMenuResId() {
        return R.menu.menu_setting_save;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
