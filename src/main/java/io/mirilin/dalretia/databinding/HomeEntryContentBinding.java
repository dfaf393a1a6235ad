package io.mirilin.dalretia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import io.mirilin.dalretia.ui.main.home.entry.component.NotificationItemView;

/**
 * View binding for the content of the home screen: the notification shortcut row (more button,
 * icon, divider, list, item), the post list, and the swipe refresh around them.
 */
public final class HomeEntryContentBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView moreButton;

  public final ImageView shortCutIcon;

  public final View divider;

  public final RecyclerView notificationList;

  public final NotificationItemView notificationShortCut;

  public final RecyclerView postList;

  public final ConstraintLayout constraintLayout;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public HomeEntryContentBinding(ConstraintLayout rootView,
      TextView moreButton,
      ImageView shortCutIcon,
      View divider,
      RecyclerView notificationList,
      NotificationItemView notificationShortCut,
      RecyclerView postList,
      ConstraintLayout constraintLayout,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.variant = 0;
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.shortCutIcon = shortCutIcon;
    this.divider = divider;
    this.notificationList = notificationList;
    this.notificationShortCut = notificationShortCut;
    this.postList = postList;
    this.constraintLayout = constraintLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
