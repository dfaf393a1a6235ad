package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.ui.component.SettingItemCellView;

// View binding for the ecn_network_setting layout; the header must exist but is not kept.
public final class EcnNetworkSettingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final SettingItemCellView pid;

  @NonNull
  public final SettingItemCellView networkName;

  public EcnNetworkSettingBinding(@NonNull ScrollView rootView, @NonNull SettingItemCellView pid,
      @NonNull SettingItemCellView networkName) {
    this.rootView = rootView;
    this.pid = pid;
    this.networkName = networkName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EcnNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcnNetworkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ecn_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcnNetworkSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ecn_network_setting_missing_id;
      SettingItemCellView pid = ViewBindings.findChildViewById(rootView, id);
      if (pid == null) {
        break missingId;
      }

      id = R.id.ecn_network_setting_missing_id_2;
      SettingItemCellView networkName = ViewBindings.findChildViewById(rootView, id);
      if (networkName == null) {
        break missingId;
      }

      id = R.id.ecn_network_setting_missing_id_3;
      MainHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new EcnNetworkSettingBinding((ScrollView) rootView, pid, networkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
