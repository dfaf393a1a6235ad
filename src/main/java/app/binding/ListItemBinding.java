package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// View binding for a layout holding a RecyclerView.
public final class ListItemBinding implements ViewBinding {

  /**
   * Every variant returns the same root; the value only records which layout created the binding.
   */
  public final int variant;

  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * The caller supplies variant, so one class serves several layouts.
   */
  public ListItemBinding(ConstraintLayout rootView, RecyclerView recyclerView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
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
