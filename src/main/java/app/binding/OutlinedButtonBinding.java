/*
 * Groups a ConstraintLayout root with an animation view, a filled button, a text view and an
 * outlined button. bind stores whatever each id lookup returns without checking it, so a field is
 * null when the layout lacks that id. getRoot returns the root for any variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;
import io.mirilin.dalretia.R;

// View binding with a filled and an outlined button.
public final class OutlinedButtonBinding implements ViewBinding {

  public final int variant;

  public final ConstraintLayout rootView;

  public final FilledButton primaryButton;

  public final OutlinedButton secondaryButton;

  public final LottieAnimationView animationView;

  public final TextView stepsText;

  /**
   * Arguments come as animation, filled button, text, outlined button, and bind passes its lookups
   * in that order; the text view ends up in stepsText.
   */
  public OutlinedButtonBinding(ConstraintLayout rootView, LottieAnimationView animationView,
      FilledButton primaryButton, TextView messageView, OutlinedButton secondaryButton,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.animationView = animationView;
    this.stepsText = messageView;
  }

  public static OutlinedButtonBinding bind(View rootView) {
    // Only the root cast can throw here, with ClassCastException when the root is not a
    // ConstraintLayout; the variant is always 0.
    return new OutlinedButtonBinding((ConstraintLayout) rootView,
        ViewBindings.<LottieAnimationView>findChildViewById(rootView, R.id.animation_view),
        ViewBindings.<FilledButton>findChildViewById(rootView, R.id.primary_button),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.steps_text),
        ViewBindings.<OutlinedButton>findChildViewById(rootView, R.id.secondary_button), 0);
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
