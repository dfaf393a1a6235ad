/*
 * Wraps an already inflated view tree whose LinearLayout root holds seven required children: a
 * TextView, MainHeader, TabLayout, SwipeRefreshLayout, ViewPager2, FilledButton and TextButton.
 * They are kept in fields named label, button, subtitle, footer, icon, caption and value. There is
 * no inflate and the constructor is private, so bind is the only way to get an instance. bind
 * looks up the children in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package io.mirilin.dalretia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.TextButton;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;

// View binding for the fragment_beep_aircon_list layout (the air conditioner model/remote step).
public final class FragmentBeepAirconListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final MainHeader button;

  @NonNull
  public final TabLayout subtitle;

  @NonNull
  public final SwipeRefreshLayout footer;

  @NonNull
  public final ViewPager2 icon;

  @NonNull
  public final FilledButton caption;

  @NonNull
  public final TextButton value;

  /**
   * The constructor is private so that only bind, after every lookup has succeeded, can build an
   * instance. The NonNull fields therefore never hold null.
   */
  private FragmentBeepAirconListBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull MainHeader button, @NonNull TabLayout subtitle, @NonNull SwipeRefreshLayout footer,
      @NonNull ViewPager2 icon, @NonNull FilledButton caption, @NonNull TextButton value) {
    this.rootView = rootView;
    this.label = label;
    this.button = button;
    this.subtitle = subtitle;
    this.footer = footer;
    this.icon = icon;
    this.caption = caption;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeepAirconListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup. With label and button found but subtitle missing, the
      // block breaks there and the message ends with the subtitle id; footer, icon, caption and
      // value are never searched for.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.button;
      MainHeader button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TabLayout subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.footer;
      SwipeRefreshLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.icon;
      ViewPager2 icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.caption;
      FilledButton caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.value;
      TextButton value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, even when
      // all seven children were found.
      return new FragmentBeepAirconListBinding((LinearLayout) rootView, label, button, subtitle,
          footer, icon, caption, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
