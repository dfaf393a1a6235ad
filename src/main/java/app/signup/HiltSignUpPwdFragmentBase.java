/*
 * Hilt base for SignUpPwdFragment. One FragmentComponentManager is made lazily and shared; the
 * context from getContext and from the layout inflater wraps the host together with this fragment,
 * and view model creation goes through Hilt's fragment factory. Attach creates the wrapper, then
 * requests the component and injects through PageFragmentEntryPoint, with the injected flag making
 * this happen once across both attach overloads.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.signin.signup.SignUpPwdFragment;

public abstract class HiltSignUpPwdFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
  public ContextWrapper componentManager;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager generatedComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Unlocked check first for speed once built; the repeat check inside componentLock ensures
    // only one manager is ever created when threads race, and volatile makes the assignment
    // visible.
    if (generatedComponent == null) {
      synchronized (componentLock) {
        if (generatedComponent == null) {
          generatedComponent = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponent.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Null is returned when there is no host context, unless the flag read while building the
    // wrapper turned this check off; then the existing wrapper is handed back.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureComponentManager();
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    // The wrapper is made only on the first call, using whatever host context exists then.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    // Flipped before the injection call, so the other attach overload, or a repeat attach, never
    // injects twice, even after a failure here.
    if (!injected) {
      injected = true;
      // Nothing to inject: only the component and fragment types are checked
      PageFragmentEntryPoint injector = (PageFragmentEntryPoint) generatedComponent();
      SignUpPwdFragment fragment = (SignUpPwdFragment) this;
      injector.injectSignUpPwdFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentManager = this.componentManager;
    // Fails with the given message when the earlier wrapper was made for a different activity,
    // since that wrapper would otherwise be kept for the new host.
    Preconditions.checkState(
        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentManager();
    if (!injected) {
      injected = true;
      PageFragmentEntryPoint injector = (PageFragmentEntryPoint) generatedComponent();
      SignUpPwdFragment fragment = (SignUpPwdFragment) this;
      injector.injectSignUpPwdFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
