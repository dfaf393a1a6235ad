package io.mirilin.dalretia.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.component.SettingItemCellView;

/**
 * View binding that stands for several layouts, each with a root and one main child, h: the home
 * screen (h is the binding of its content), the camera rule setting (h is its toggle), the Cube
 * network setting (h is the WPS text), the camera link list (h is the toast text), the search
 * history (h is the list), the network setting header (h is the connected gateway cell) and the
 * web view screen (the web view and its refresh button). The caller supplies variant where the
 * constructor takes one.
 */
public final class CamRuleSettingBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View rootView;

  public final Object h;

  public final SwitchCompat toggle;

  public final WebView webview;

  public final View bRefresh;

  private CamRuleSettingBinding(int variant, View rootView, Object h, SwitchCompat toggle,
      WebView webview, View bRefresh) {
    this.variant = variant;
    this.rootView = rootView;
    this.h = h;
    this.toggle = toggle;
    this.webview = webview;
    this.bRefresh = bRefresh;
  }

  /**
   * The home screen: the coordinator root and the binding of the content inside it.
   */
  public CamRuleSettingBinding(int variant, CoordinatorLayout rootView, ViewBinding h) {
    this(variant, rootView, h, null, null, null);
  }

  /**
   * The camera rule setting: its root and the notification toggle.
   */
  public CamRuleSettingBinding(int variant, ConstraintLayout rootView, SwitchCompat toggle) {
    this(variant, rootView, toggle, toggle, null, null);
  }

  /**
   * The search history: its root and the history list.
   */
  public CamRuleSettingBinding(int variant, LinearLayout rootView, RecyclerView h) {
    this(variant, rootView, h, null, null, null);
  }

  /**
   * The Cube network setting: its root, the WPS text and the Wi-Fi cell (not kept).
   */
  public CamRuleSettingBinding(ScrollView rootView, TextView h, SettingItemCellView wifiItem,
      int variant) {
    this(variant, rootView, h, null, null, null);
  }

  /**
   * The camera link list: its root, the candidate list (not kept) and the toast text.
   */
  public CamRuleSettingBinding(ConstraintLayout rootView, RecyclerView candidateView, TextView h) {
    this(0, rootView, h, null, null, null);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the web view screen.
   */
  @NonNull
  public static CamRuleSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.b_refresh;
      View bRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bRefresh == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new CamRuleSettingBinding(0, rootView, null, null, webview, bRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the network setting header: h is the connected gateway cell.
   */
  @NonNull
  public static CamRuleSettingBinding bindConnectedGateway(@NonNull View rootView) {
    int id = R.id.setting_connected_gateway;
    SettingItemCellView cell = ViewBindings.findChildViewById(rootView, id);
    if (cell == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new CamRuleSettingBinding(0, rootView, cell, null, null, null);
  }
}
