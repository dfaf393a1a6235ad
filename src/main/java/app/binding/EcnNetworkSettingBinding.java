package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.mirilin.dalretia.ui.component.SettingItemCellView;

/**
 * View binding of the ECN network setting screen: the network name and PID rows. The fragment looks
 * the views up itself and hands them over with its variant.
 */
public final class EcnNetworkSettingBinding implements ViewBinding {
  // Which caller built this binding.
  public final int variant;

  @NonNull
  public final ScrollView rootView;

  public final View networkName;

  public final View pid;

  public EcnNetworkSettingBinding(@NonNull ScrollView rootView,
      SettingItemCellView networkName, SettingItemCellView pid, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.networkName = networkName;
    this.pid = pid;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
