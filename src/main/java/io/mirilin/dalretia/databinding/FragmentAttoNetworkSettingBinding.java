package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.mirilin.dalretia.R;

// View binding for the fragment_atto_network_setting layout.
public final class FragmentAttoNetworkSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentAttoNetworkSettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_atto_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding bind(@NonNull View rootView) {
    return new FragmentAttoNetworkSettingBinding((LinearLayout) rootView);
  }
}
