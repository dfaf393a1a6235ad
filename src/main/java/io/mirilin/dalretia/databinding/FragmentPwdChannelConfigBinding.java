/*
 * Binds the password-channel config layout: a header, two SelectableItemView rows for channel
 * number and category, and a text input for the channel name. inflate builds the tree, and bind
 * resolves all four children. bind returns the binding only when every child is found and
 * otherwise throws with the first missing id.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader;
import io.mirilin.dalretia.ui.component.SelectableItemView;

// View binding for the fragment_pwd_channel_config layout.
public final class FragmentPwdChannelConfigBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MainHeader headerView;

  /**
   * channelNumberItem and channelCategoryItem share a type, so only their ids tell them apart;
   * swapping them in the constructor call would still compile.
   */
  @NonNull
  public final SelectableItemView channelNumberItem;

  @NonNull
  public final SelectableItemView channelCategoryItem;

  @NonNull
  public final TextInput channelNameInput;

  /**
   * The arguments follow the lookup order in bind; the public constructor itself performs no
   * checks on them.
   */
  public FragmentPwdChannelConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MainHeader headerView,
      @NonNull SelectableItemView channelNumberItem,
      @NonNull SelectableItemView channelCategoryItem,
      @NonNull TextInput channelNameInput) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.channelNumberItem = channelNumberItem;
    this.channelCategoryItem = channelCategoryItem;
    this.channelNameInput = channelNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPwdChannelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPwdChannelConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent, when given, supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pwd_channel_config, parent, false);
    // attachToParent with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPwdChannelConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The searches run header_view, channel_number_item, channel_category_item,
      // channel_name_input. For example, if only channel_name_input is missing, the three earlier
      // views are found and the message names channel_name_input.
      id = R.id.header_view;
      MainHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.channel_number_item;
      SelectableItemView channelNumberItem = ViewBindings.findChildViewById(rootView, id);
      if (channelNumberItem == null) {
        break missingId;
      }

      id = R.id.channel_category_item;
      SelectableItemView channelCategoryItem = ViewBindings.findChildViewById(rootView, id);
      if (channelCategoryItem == null) {
        break missingId;
      }

      id = R.id.channel_name_input;
      TextInput channelNameInput = ViewBindings.findChildViewById(rootView, id);
      if (channelNameInput == null) {
        break missingId;
      }

      return new FragmentPwdChannelConfigBinding((LinearLayout) rootView, headerView, channelNumberItem, channelCategoryItem, channelNameInput);
    }
    // Only reachable by break, so id is the id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
