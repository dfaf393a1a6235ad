/*
 * Wraps a ConstraintLayout root and its RecyclerView child. bind requires the RecyclerView and
 * throws NullPointerException with the resource name of its id when it is absent. The public
 * constructor accepts any variant number, but getRoot returns the same root for every value.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

// View binding for a layout holding a RecyclerView.
public final class ListItemBinding implements ViewBinding {

  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public ListItemBinding(ConstraintLayout rootView, RecyclerView recyclerView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Finds the RecyclerView (recyclerView) under a ConstraintLayout root; variant 0.
   */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // bind records variant 0, and the cast throws ClassCastException when the root is another view
    // type.
    return new ListItemBinding((ConstraintLayout) rootView, recyclerView, 0);
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      case 1:
        return rootView;
      case 2:
        return rootView;
      default:
        return rootView;
    }
  }
}
