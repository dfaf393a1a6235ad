package ui.brandlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.checks.Preconditions;
import app.component.GeneratedComponentManager;
import app.context.ContextUtils;
import app.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment;

/**
 * Base fragment that supplies the dependency component and wrapped context for BrandListFragment.
 */
public abstract class HiltBrandListFragment extends NDBaseFragment implements GeneratedComponentManager {
  public volatile dagger.hilt.android.internal.managers.g_2 fragmentComponentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking; the volatile field makes the built manager visible to other threads
    // once published.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager =  new dagger.hilt.android.internal.managers.g_2(this);
        }
      }
    }
    return fragmentComponentManager.a();
  }

  public l_2 componentManager;

  public boolean componentReady;

  @Override
  public final Context getContext() {
    // Before attachment there is no context to wrap, so null is returned instead of building a
    // wrapper over null.
    if (super.getContext() == null && !componentReady) {
      return null;
    } else {
      ensureComponentManager();
      return componentManager;
    }
  }

  public final void ensureComponentManager() {
    if (componentManager == null) {
      Context parentContext = super.getContext();
      componentManager =
          new l_2(parentContext, /* fragment= */ this);
      // componentReady records whether the host context allows returning the wrapper after
      // detachment.
      componentReady = ContextUtils.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Both onAttach overloads can run for one attach, so the flag keeps injection to a single
    // pass.
    if (!injectionDone) {
      injectionDone = true;
      DialogAction injector = (DialogAction) generatedComponent();
      BrandListFragment fragment = (BrandListFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        new l_2(inflater, /* fragment= */ this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    l_2 componentManager = this.componentManager;
    // A second attach must come from the same activity; attaching to a different one fails here.
    Preconditions.checkState(
        componentManager == null
            || dagger.hilt.android.internal.managers.g_2.c(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentManager();
    if (!injectionDone) {
      injectionDone = true;
      DialogAction injector = (DialogAction) generatedComponent();
      BrandListFragment fragment = (BrandListFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactory.attachTo(this, super.getDefaultViewModelProviderFactory());
  }
}
