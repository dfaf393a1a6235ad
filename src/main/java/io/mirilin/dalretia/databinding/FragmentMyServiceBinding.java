/*
 * Binds the my-service layout: a circular progress indicator, a RecyclerView and a state Group
 * under a ConstraintLayout root. Both inflate overloads build the tree and then call bind. bind
 * resolves the three children in order and throws on the first one that is missing.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import io.mirilin.dalretia.R;

// View binding for the fragment_my_service layout.
public final class FragmentMyServiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group; which views it covers is set in the layout, not here.
   */
  @NonNull
  public final Group stateGroup;

  public FragmentMyServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull RecyclerView recyclerView,
      @NonNull Group stateGroup) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.stateGroup = stateGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so the returned root is the layout itself and not parent.
    View root = inflater.inflate(R.layout.fragment_my_service, parent, false);
    // Manual attach; this dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyServiceBinding bind(@NonNull View rootView) {
    int id;
    // The order is progressIndicator, recyclerView, state_group. With progressIndicator present
    // and recyclerView absent, the break leaves id at R.id.recyclerView and state_group is never
    // searched.
    missingId: {
      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_group;
      Group stateGroup = ViewBindings.findChildViewById(rootView, id);
      if (stateGroup == null) {
        break missingId;
      }

      return new FragmentMyServiceBinding((ConstraintLayout) rootView, progressIndicator, recyclerView, stateGroup);
    }
    // The resource name carries the package and the id name, so the thrown message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
