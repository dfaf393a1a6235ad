package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

/**
 * View binding of the solar daily report's line chart header, comparing the report day with the
 * day before: the chart, the summary and usage lines, the footnote, and the time range and peak
 * value of each day (date and dateUsage the report day, time and timeUsage the day before). Bound
 * on the report's root.
 */
public final class SolarReportCompareHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final View chartWrapper;

  public final View summary;

  public final TextView usageTitle;

  public final View usage;

  public final TextView usageUnit;

  public final TextView footnote;

  public final View timerange;

  public final TextView date;

  public final TextView time;

  public final TextView dateUsage;

  public final TextView timeUsage;

  private SolarReportCompareHeaderBinding(View rootView, View chartWrapper, View summary,
      TextView usageTitle, View usage, TextView usageUnit, TextView footnote, View timerange,
      TextView date, TextView time, TextView dateUsage, TextView timeUsage) {
    this.rootView = rootView;
    this.chartWrapper = chartWrapper;
    this.summary = summary;
    this.usageTitle = usageTitle;
    this.usage = usage;
    this.usageUnit = usageUnit;
    this.footnote = footnote;
    this.timerange = timerange;
    this.date = date;
    this.time = time;
    this.dateUsage = dateUsage;
    this.timeUsage = timeUsage;
  }

  @NonNull
  public static SolarReportCompareHeaderBinding bind(@NonNull View rootView) {
    return new SolarReportCompareHeaderBinding(rootView,
        ViewBindings.<View>findChildViewById(rootView, R.id.chartWrapper),
        ViewBindings.<View>findChildViewById(rootView, R.id.summary),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.usage_title),
        ViewBindings.<View>findChildViewById(rootView, R.id.usage),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.usage_unit),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.footnote),
        ViewBindings.<View>findChildViewById(rootView, R.id.timerange),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.time),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date_usage),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.time_usage));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
