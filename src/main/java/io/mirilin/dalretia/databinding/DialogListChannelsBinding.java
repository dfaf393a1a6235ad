/*
 * Gives typed access to the dialog_list_channels views: a LinearLayout root, a TextView label for
 * the channel count and a RecyclerView list. Either inflate overload ends in bind, which checks
 * the label first and the list second. It builds the binding only when both exist, and otherwise
 * throws with the missing id.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the dialog_list_channels layout.
public final class DialogListChannelsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView channelCountLabel;

  @NonNull
  public final RecyclerView list;

  public DialogListChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelCountLabel,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.channelCountLabel = channelCountLabel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListChannelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_channels, parent, false);
    // The root is inflated with attachToParent false and only added here, so inflate returns the
    // binding either way rather than the parent view. A null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id a failure reports: if both children are absent, only
      // channel_count_label is named.
      id = R.id.channel_count_label;
      TextView channelCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (channelCountLabel == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new DialogListChannelsBinding((LinearLayout) rootView, channelCountLabel, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
