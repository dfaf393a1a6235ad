/*
 * Binds the splash entry layout, whose LinearLayout root contains a single ImageView for the
 * progress animation. inflate creates the tree without attaching it, attaches it to parent only on
 * request, then calls bind. bind either returns the binding or throws a NullPointerException
 * naming the missing id.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the fragment_splash_entry layout.
public final class FragmentSplashEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView progressAnimation;

  public FragmentSplashEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView progressAnimation) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With the one-argument overload parent is null, so the root gets no parent layout params and
    // stays unattached.
    View root = inflater.inflate(R.layout.fragment_splash_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashEntryBinding bind(@NonNull View rootView) {
    int id;
    // There is only one view to find, so reaching the throw below always means progress_animation
    // was missing.
    missingId: {
      id = R.id.progress_animation;
      ImageView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentSplashEntryBinding((LinearLayout) rootView, progressAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
