/*
 * Binds the dealer_list_fragment view tree to a typed holder of its LinearLayout root and its one
 * RecyclerView. The no-parent inflate delegates to the three-argument one, which inflates
 * detached, optionally adds the root to the parent and passes it to bind. bind returns a binding
 * only when the list is found, and otherwise throws a NullPointerException naming dealer_list.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the dealer_list_fragment layout.
public final class DealerListFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dealerList;

  public DealerListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dealerList) {
    this.rootView = rootView;
    this.dealerList = dealerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DealerListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DealerListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dealer_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DealerListFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dealer_list;
      RecyclerView dealerList = ViewBindings.findChildViewById(rootView, id);
      if (dealerList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DealerListFragmentBinding((LinearLayout) rootView, dealerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
