/*
 * Binds the B-route setting layout, whose three views are all required. bind looks them up in
 * order (route ID, then password, then submit button) and stops at the first one that is missing.
 * It then throws a NullPointerException naming that id's resource. The root must be a
 * LinearLayout, or the cast in bind fails.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.inputtext.SmartMeterConfigTextInput;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding of the B-route setting screen: route ID, password and submit button.
public final class BrouteConfigBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final SmartMeterConfigTextInput routeIdInput;

  public final TextInput passwordInput;

  /** The input that takes the focus once the route ID is valid: the password input. */
  public final TextInput input;

  public final FilledButton submitButton;

  public BrouteConfigBinding(LinearLayout rootView, SmartMeterConfigTextInput routeIdInput,
      TextInput passwordInput, FilledButton submitButton) {
    this.rootView = rootView;
    this.routeIdInput = routeIdInput;
    this.passwordInput = passwordInput;
    // Holds the same object as passwordInput.
    this.input = passwordInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static BrouteConfigBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so the error below names the first missing
    // view.
    int id = R.id.route_id_input;
    SmartMeterConfigTextInput routeIdInput = ViewBindings.findChildViewById(rootView, id);
    if (routeIdInput != null) {
      id = R.id.password_input;
      TextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput != null) {
        id = R.id.submit_button;
        FilledButton submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton != null) {
          // Reached only when all three lookups found their views.
          return new BrouteConfigBinding((LinearLayout) rootView, routeIdInput, passwordInput, submitButton);
        }
      }
    }
    // Reached only when a lookup returned null; for example, with route ID and password found but
    // no submit button, id is still submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
