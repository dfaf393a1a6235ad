/*
 * Abstract fragment base that lazily builds a FragmentComponentManager and a context wrapper
 * around the attached context. Both onAttach overloads create the wrapper first, then run one-time
 * injection through the generated component cast to FragmentEntryPoint. injectionDone is shared
 * between them, so whichever overload runs first injects and the other skips. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so callers and inflated views see the
 * component-aware context.
 */
package account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.account.EditProfileFragment;

public abstract class HiltFragmentBase extends NDBaseFragment implements GeneratedComponentManager {
   public boolean injectionDone = false;
   public boolean disableGetContextFix;
   public final Object componentLock = new Object();

   public volatile FragmentComponentManager componentManagerHolder;
   public ContextWrapper fragmentComponentManager;

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on the volatile holder, so concurrent callers share one
      // FragmentComponentManager.
      if (this.componentManagerHolder == null) {
         synchronized (this.componentLock) {
            if (this.componentManagerHolder == null) {
               this.componentManagerHolder = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManagerHolder.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Returns null only before a context is attached and while disableGetContextFix is false.
      // Otherwise it returns the wrapping context.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Once the wrapper exists and disableGetContextFix is true, this branch returns the
         // wrapper even while super.getContext() is null, for example after detach.
         this.ensureComponentManager();
         return this.fragmentComponentManager;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The wrapper is created only once. disableGetContextFix is read from the context-fix setting
    * at that time.
    */
   public final void ensureComponentManager() {
      if (this.fragmentComponentManager == null) {
         // Must run after super.onAttach so that super.getContext() is set; both onAttach
         // overloads call it only after that.
         this.fragmentComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentManager();
      if (!this.injectionDone) {
         this.injectionDone = true;
         // the component is only resolved and checked; nothing is injected
         FragmentEntryPoint injector = (FragmentEntryPoint) this.generatedComponent();
         // The cast throws ClassCastException unless this fragment is an EditProfileFragment.
         EditProfileFragment fragment = (EditProfileFragment) this;
         injector.injectEditProfileFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call wraps the inflater in a fresh context wrapper and clones the inflater with it.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A first attach, with no wrapper yet, always counts as the same activity; only an existing
      // wrapper whose activity differs from the new one fails.
      if (this.fragmentComponentManager != null && FragmentComponentManager.findActivity(this.fragmentComponentManager) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Fails with the given message when sameActivity is false, before any wrapper is created or
      // injection runs.
      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentManager();
      if (!this.injectionDone) {
         this.injectionDone = true;
         FragmentEntryPoint injector = (FragmentEntryPoint) this.generatedComponent();
         EditProfileFragment fragment = (EditProfileFragment) this;
         injector.injectEditProfileFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }
}
