/*
 * Hilt base for BrandListFragment. It lazily creates one FragmentComponentManager under a lock and
 * wraps the host context so lookups reach the fragment's component. On the first onAttach of
 * either overload it injects the fragment, and it gives inflaters and the ViewModel factory the
 * same component. Both onAttach paths share injectionDone and componentManager, so a later attach
 * neither injects again nor replaces the wrapper.
 */
package ui.brandlist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBrandListFragment extends NDBaseFragment implements GeneratedComponentManager {
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentLock = new Object();

  public boolean injectionDone = false;

  @Override
  public final Object generatedComponent() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager =  new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager.generatedComponent();
  }

  public ContextWrapper componentManager;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // disableGetContextFix stays false until ensureComponentManager first runs, so with no host
    // context this returns null; once it is true, the existing wrapper is returned even without a
    // host context.
    if (super.getContext() == null && !disableGetContextFix) {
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
          FragmentComponentManager.createContextWrapper(parentContext, /* fragment= */ this);
      // disableGetContextFix records whether the host context allows returning the wrapper after
      // detachment.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!injectionDone) {
      injectionDone = true;
      FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
      // This cast throws ClassCastException if any class other than BrandListFragment extends this
      // base.
      BrandListFragment fragment = (BrandListFragment) this;
      injector.injectBrandListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper context lets views inflated for this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // An existing wrapper must belong to the same activity as this attach, so reattaching a
    // retained fragment to a new activity fails rather than keeping the old wrapper.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentManager();
    if (!injectionDone) {
      injectionDone = true;
      FragmentEntryPoint injector = (FragmentEntryPoint) generatedComponent();
      BrandListFragment fragment = (BrandListFragment) this;
      injector.injectBrandListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the default one, so injected view models are built by Hilt and all
    // others fall back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
