/*
 * Holds the views of a layout with a bar chart, its labels, dividers and footer, and has no bind
 * method of its own. The two constructors record different variants. Variant 0 takes typed views
 * with an InterceptableScrollView root. Variant 1 takes plain TextViews and Views, including a
 * TextView as rootView. getRoot returns rootView for variant 0 and chartBottomDivider otherwise.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import io.mirilin.dalretia.ui.component.InterceptableScrollView;
import io.mirilin.dalretia.ui.component.chart.PowerConsumptionChartWrapper;
import io.mirilin.dalretia.ui.solrevio.view.SolreVioFixedBarChartView;

public final class SolreVioBinding implements ViewBinding {
  // 0 for the scroll-view layout, 1 otherwise
  public final int variant;

  @NonNull
  public final View rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final View chartBottomDivider;

  @NonNull
  public final View chartComponent;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final View footerLayout;

  @NonNull
  public final TextView noDataLabel;

  @NonNull
  public final View separateLine;

  @NonNull
  public final TextView titleLabel;

  /**
   * Variant 0: each field gets its typed view, for example chartComponent a
   * SolreVioFixedBarChartView and footerLayout a PowerConsumptionChartWrapper.
   */
  public SolreVioBinding(@NonNull InterceptableScrollView rootView,
      @NonNull AppCompatTextView amountLabel, @NonNull View chartBottomDivider,
      @NonNull SolreVioFixedBarChartView chartComponent,
      @NonNull AppCompatTextView dateLabel, @NonNull ImageView divider,
      @NonNull PowerConsumptionChartWrapper footerLayout, @NonNull TextView noDataLabel,
      @NonNull View separateLine, @NonNull TextView titleLabel) {
    this.variant = 0;
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.chartBottomDivider = chartBottomDivider;
    this.chartComponent = chartComponent;
    this.dateLabel = dateLabel;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.noDataLabel = noDataLabel;
    this.separateLine = separateLine;
    this.titleLabel = titleLabel;
  }

  /**
   * Variant 1: rootView is a TextView and is not what getRoot returns; chartBottomDivider, the
   * first parameter, is.
   */
  public SolreVioBinding(@NonNull View chartBottomDivider, @NonNull TextView noDataLabel,
      @NonNull TextView titleLabel, @NonNull TextView rootView, @NonNull TextView amountLabel,
      @NonNull TextView dateLabel, @NonNull TextView chartComponent, @NonNull TextView divider,
      @NonNull TextView footerLayout, @NonNull View separateLine) {
    this.variant = 1;
    this.chartBottomDivider = chartBottomDivider;
    this.noDataLabel = noDataLabel;
    this.titleLabel = titleLabel;
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.chartComponent = chartComponent;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.separateLine = separateLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        // The cast holds since variant 0 is set only by the first constructor, whose root
        // parameter is an InterceptableScrollView.
        return (InterceptableScrollView) rootView;
      default:
        return chartBottomDivider;
    }
  }
}
