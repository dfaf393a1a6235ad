package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;

// View binding with a filled and an outlined button.
public final class OutlinedButtonBinding implements ViewBinding {

  public final int variant;

  public final ConstraintLayout rootView;

  public final FilledButton primaryButton;

  public final OutlinedButton secondaryButton;

  /**
   * The animation and message views are accepted but not stored.
   */
  public OutlinedButtonBinding(ConstraintLayout rootView, LottieAnimationView animationView,
      FilledButton primaryButton, TextView messageView, OutlinedButton secondaryButton,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public final View getRoot() {
    // Both branches return rootView; variant does not change the result.
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }
}
