package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the period header of the smart meter daily report: the morning, daytime,
 * evening and late evening columns (label, primary and secondary share), the group and divider
 * around them, and the summary (title, value, caption, footer title and value). The code reads the
 * summary as the period title and the two totals.
 */
public final class ReportPeriodHeaderBinding implements ViewBinding {
  // Which constructor or bind method built this binding.
  public final int variant;

  @NonNull
  public final View rootView;

  public final TextView daytimeLabel;

  public final TextView daytimePrimaryValue;

  public final TextView daytimeSecondaryValue;

  public final TextView eMorningLabel;

  public final TextView eMorningPrimaryValue;

  public final TextView eMorningSecondaryValue;

  public final TextView eveningLabel;

  public final TextView eveningPrimaryValue;

  public final TextView eveningSecondaryValue;

  public final TextView morningLabel;

  public final TextView morningPrimaryValue;

  public final TextView morningSecondaryValue;

  public final View periodGroup;

  public final View periodDivider;

  public final View periodTitle;

  public final View firstTotalValue;

  public final View firstTotalLabel;

  public final View secondTotalLabel;

  public final View secondTotalValue;

  public ReportPeriodHeaderBinding(View rootView,
      TextView daytimeTitle,
      TextView daytimeValue,
      TextView daytimeCaption,
      TextView eMorningTitle,
      TextView eMorningValue,
      TextView eMorningCaption,
      TextView eveningTitle,
      TextView eveningValue,
      TextView eveningCaption,
      TextView morningTitle,
      TextView morningValue,
      TextView morningCaption,
      Group periodGroup,
      View periodDivider,
      TextView summaryTitle,
      TextView summaryValue,
      TextView summaryCaption,
      TextView summaryFooterTitle,
      TextView summaryFooterValue) {
    this.variant = 0;
    this.rootView = rootView;
    this.daytimeLabel = daytimeTitle;
    this.daytimePrimaryValue = daytimeValue;
    this.daytimeSecondaryValue = daytimeCaption;
    this.eMorningLabel = eMorningTitle;
    this.eMorningPrimaryValue = eMorningValue;
    this.eMorningSecondaryValue = eMorningCaption;
    this.eveningLabel = eveningTitle;
    this.eveningPrimaryValue = eveningValue;
    this.eveningSecondaryValue = eveningCaption;
    this.morningLabel = morningTitle;
    this.morningPrimaryValue = morningValue;
    this.morningSecondaryValue = morningCaption;
    this.periodGroup = periodGroup;
    this.periodDivider = periodDivider;
    this.periodTitle = summaryTitle;
    this.firstTotalValue = summaryValue;
    this.firstTotalLabel = summaryCaption;
    this.secondTotalLabel = summaryFooterTitle;
    this.secondTotalValue = summaryFooterValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
