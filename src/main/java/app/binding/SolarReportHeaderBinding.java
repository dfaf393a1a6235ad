/*
 * Holds the report's header views, found by id under the report root that bind receives. bind
 * checks no lookup and casts nothing on the root, so any header view the layout lacks is a null
 * field. Callers must test fields such as weatherIcon and weatherStatus before using them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mirilin.dalretia.R;

/**
 * View binding of the solar daily report's bar chart header: the selected hour's date and time,
 * its weather (icon or status text), the day's sum and the comparison. Bound on the report's root.
 */
public final class SolarReportHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final TextView date;

  public final ImageView weatherIcon;

  public final TextView time;

  /**
   * dailySum, comparison and weatherStatus are plain Views, so callers cast them to reach
   * type-specific methods.
   */
  public final View dailySum;

  public final TextView dailySumTitle;

  public final View comparison;

  public final View weatherStatus;

  /**
   * Private; bind is the only way to build one.
   */
  private SolarReportHeaderBinding(View rootView, TextView date, ImageView weatherIcon,
      TextView time, View dailySum, TextView dailySumTitle, View comparison, View weatherStatus) {
    this.rootView = rootView;
    this.date = date;
    this.weatherIcon = weatherIcon;
    this.time = time;
    this.dailySum = dailySum;
    this.dailySumTitle = dailySumTitle;
    this.comparison = comparison;
    this.weatherStatus = weatherStatus;
  }

  @NonNull
  public static SolarReportHeaderBinding bind(@NonNull View rootView) {
    // The typed lookups for date, weatherIcon, time and dailySumTitle throw ClassCastException if
    // a view of another type sits under those ids.
    return new SolarReportHeaderBinding(rootView,
        ViewBindings.<TextView>findChildViewById(rootView, R.id.date),
        ViewBindings.<ImageView>findChildViewById(rootView, R.id.weather_icon),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.time),
        ViewBindings.<View>findChildViewById(rootView, R.id.daily_sum),
        ViewBindings.<TextView>findChildViewById(rootView, R.id.daily_sum_title),
        ViewBindings.<View>findChildViewById(rootView, R.id.comparison),
        ViewBindings.<View>findChildViewById(rootView, R.id.weather_status));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
