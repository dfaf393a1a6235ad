/*
 * Wraps an inflated bioauth_prompt_fragment view tree with typed references to its LinearLayout
 * root, a skip button and a confirm button, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by id. It builds the binding
 * only when every lookup succeeds, and otherwise throws a NullPointerException naming the missing
 * id.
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
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;

// View binding for the bioauth_prompt_fragment layout.
public final class BioauthPromptFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final OutlinedButton skipButton;

  @NonNull
  public final FilledButton confirmButton;

  public BioauthPromptFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull OutlinedButton skipButton,
      @NonNull FilledButton confirmButton) {
    this.rootView = rootView;
    this.skipButton = skipButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BioauthPromptFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BioauthPromptFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, so the parent only supplies layout parameters, and
    // attaching happens separately below. If attachToParent is true and parent is null, the call
    // fails at addView.
    View root = inflater.inflate(R.layout.bioauth_prompt_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BioauthPromptFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves the block it holds the first view not
    // found. For example, with skipButton present and confirm_button absent, the message names
    // confirm_button.
    missingId: {
      id = R.id.skipButton;
      OutlinedButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      FilledButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new BioauthPromptFragmentBinding((LinearLayout) rootView, skipButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
