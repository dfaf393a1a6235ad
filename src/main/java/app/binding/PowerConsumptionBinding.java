/*
 * Holds the views of the power-consumption layout and gives its labels two sets of names: the
 * label fields and alias fields such as dateText or valueUnitText, which the first constructor
 * points at the same label views. bind looks up fifteen children by ID in a fixed order and casts
 * the root to InterceptableScrollView partway through. At the first missing child it throws a
 * NullPointerException naming that ID's resource. On success it builds a variant-0 instance and
 * then sets divider, the one alias the constructor leaves out. getRoot returns rootView for
 * variant 0 and viewCostStub for any other variant.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.component.InterceptableScrollView;
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper;
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView;

public final class PowerConsumptionBinding implements ViewBinding {
  // 0 for the scroll-view layout created by bind, 1 otherwise
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final View chartWrapper;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView powerLabel;

  @NonNull
  public final TextView usageLabel;

  @NonNull
  public final TextView costLabel;

  @NonNull
  public final TextView unitLabel;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView footerLabel;

  /**
   * In variant 1 this is the view getRoot returns in place of rootView.
   */
  @NonNull
  public final View viewCostStub;

  // The bypass (T2MS) screen's names for the same views, set by the constructor bind uses: the two
  // totals and their labels, the first and second period with their values and units, and the
  // separator line.
  public TextView firstValueText;

  public TextView secondValueText;

  public TextView firstLabelText;

  public TextView secondLabelText;

  public TextView timeText;

  public TextView valueText;

  public TextView dateText;

  public TextView detailValueText;

  public TextView valueUnitText;

  public TextView detailUnitText;

  public View divider;

  /**
   * Sets variant 0 and fills every alias except divider from the label parameters; bind passes the
   * usage_label2 view in as footerLabel.
   */
  public PowerConsumptionBinding(@NonNull InterceptableScrollView rootView,
      @NonNull PowerConsumptionChartWrapper chartWrapper, @NonNull TextView dateLabel,
      @NonNull TextView timeLabel, @NonNull TextView valueLabel, @NonNull TextView powerLabel,
      @NonNull TextView usageLabel, @NonNull TextView costLabel, @NonNull TextView unitLabel,
      @NonNull TextView noteLabel, @NonNull TextView footerLabel, @NonNull View viewCostStub) {
    this.variant = 0;
    this.rootView = rootView;
    this.chartWrapper = chartWrapper;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.valueLabel = valueLabel;
    this.powerLabel = powerLabel;
    this.usageLabel = usageLabel;
    this.costLabel = costLabel;
    this.unitLabel = unitLabel;
    this.noteLabel = noteLabel;
    this.footerLabel = footerLabel;
    this.viewCostStub = viewCostStub;
    // Aliases share views: firstValueText and firstLabelText are both noteLabel, and
    // secondValueText and secondLabelText are both powerLabel, so text set through one name shows
    // through its pair.
    this.firstValueText = noteLabel;
    this.secondValueText = powerLabel;
    this.firstLabelText = noteLabel;
    this.secondLabelText = powerLabel;
    this.timeText = usageLabel;
    this.valueText = costLabel;
    this.dateText = dateLabel;
    this.detailValueText = timeLabel;
    this.valueUnitText = unitLabel;
    this.detailUnitText = valueLabel;
  }

  /**
   * Sets variant 1 and leaves every alias field and divider null, so only instances from the first
   * constructor can be read through those names.
   */
  public PowerConsumptionBinding(@NonNull View viewCostStub, @NonNull TextView dateLabel,
      @NonNull TextView timeLabel, @NonNull TextView valueLabel, @NonNull TextView powerLabel,
      @NonNull TextView usageLabel, @NonNull TextView costLabel, @NonNull TextView unitLabel,
      @NonNull TextView noteLabel, @NonNull TextView footerLabel, @NonNull TextView rootView,
      @NonNull View chartWrapper) {
    this.variant = 1;
    this.viewCostStub = viewCostStub;
    this.dateLabel = dateLabel;
    this.timeLabel = timeLabel;
    this.valueLabel = valueLabel;
    this.powerLabel = powerLabel;
    this.usageLabel = usageLabel;
    this.costLabel = costLabel;
    this.unitLabel = unitLabel;
    this.noteLabel = noteLabel;
    this.footerLabel = footerLabel;
    this.rootView = rootView;
    this.chartWrapper = chartWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        // The cast holds because only the first constructor sets variant 0, and it takes an
        // InterceptableScrollView root.
        return (InterceptableScrollView) rootView;
      default:
        return viewCostStub;
    }
  }

  @NonNull
  public static PowerConsumptionBinding bind(@NonNull View rootView) {
    int id;
    // Every break jumps to the error path below, with id holding the ID of the lookup that just
    // returned null.
    missingId: {
      id = R.id.chartWrapper;
      PowerConsumptionChartWrapper chartWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chartWrapper == null) {
        break missingId;
      }

      id = R.id.dateDividerBarrier;
      Barrier dateDividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dateDividerBarrier == null) {
        break missingId;
      }

      id = R.id.dividerBarrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.power_label;
      TextView powerLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerLabel == null) {
        break missingId;
      }

      id = R.id.usage_label;
      TextView usageLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel == null) {
        break missingId;
      }

      id = R.id.cost_label;
      TextView costLabel = ViewBindings.findChildViewById(rootView, id);
      if (costLabel == null) {
        break missingId;
      }

      id = R.id.unit_label;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.note_label;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.separator_line;
      DeviceDetailDatePickerView separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // The cast comes after the first twelve lookups, so a root of another type throws
      // ClassCastException only once all twelve children were found.
      InterceptableScrollView rootView2 = (InterceptableScrollView) rootView;

      id = R.id.tooltipView;
      ConstraintLayout tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = R.id.usage_label2;
      TextView usageLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel2 == null) {
        break missingId;
      }

      id = R.id.view_cost_stub;
      View viewCostStub = ViewBindings.findChildViewById(rootView, id);
      if (viewCostStub == null) {
        break missingId;
      }

      // usage_label2 fills the footerLabel slot, and the separator_line view is not a constructor
      // parameter, so it is assigned just after construction.
      PowerConsumptionBinding binding = new PowerConsumptionBinding(rootView2, chartWrapper, dateLabel,
          timeLabel, valueLabel, powerLabel, usageLabel, costLabel, unitLabel, noteLabel,
          usageLabel2, viewCostStub);
      binding.divider = separatorLine;
      return binding;
    }
    // Example: if note_label alone is missing, the lookups stop there and the message names
    // note_label's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
