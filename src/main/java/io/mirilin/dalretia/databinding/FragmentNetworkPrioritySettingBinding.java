/*
 * Binds the network priority setting layout: a RecyclerView and a save view under a LinearLayout
 * root. The inflate overloads create the tree and pass it to bind, which looks up both children
 * and throws if either is absent.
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

// View binding for the fragment_network_priority_setting layout.
public final class FragmentNetworkPrioritySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Declared as View, so the layout may use any widget with the btn_save id.
   */
  @NonNull
  public final View btnSave;

  public FragmentNetworkPrioritySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycler,
      @NonNull View btnSave) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkPrioritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkPrioritySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; parent only shapes the layout params until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_network_priority_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkPrioritySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recycler is searched first; a miss there ends the block before btn_save is checked.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.btn_save;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentNetworkPrioritySettingBinding((LinearLayout) rootView, recycler, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
