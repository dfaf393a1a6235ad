/*
 * Binds the gateway dealer step, whose root must be a LinearLayout holding the dealer code input
 * and the save and skip buttons. Unlike the optional lookups elsewhere, all three views are
 * required.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding of the gateway dealer step: the dealer code input, save and skip.
public final class GatewayDealerBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final TextInput content;

  public final FilledButton actionButton;

  public final OutlinedButton skipButton;

  public GatewayDealerBinding(LinearLayout rootView, TextInput content, FilledButton actionButton,
      OutlinedButton skipButton) {
    this.rootView = rootView;
    this.content = content;
    this.actionButton = actionButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public static GatewayDealerBinding bind(@NonNull View rootView) {
    // id always holds the view currently being looked up, so the error names the first missing
    // view. For example, if the save button is absent, id is still gateway_dealer_save when the
    // checks fall through.
    int id = R.id.gateway_dealer_code;
    TextInput content = ViewBindings.findChildViewById(rootView, id);
    if (content != null) {
      id = R.id.gateway_dealer_save;
      FilledButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton != null) {
        id = R.id.gateway_dealer_skip;
        OutlinedButton skipButton = ViewBindings.findChildViewById(rootView, id);
        if (skipButton != null) {
          // The cast throws ClassCastException when the root is not a LinearLayout.
          return new GatewayDealerBinding((LinearLayout) rootView, content, actionButton, skipButton);
        }
      }
    }
    // Reached only when one of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
