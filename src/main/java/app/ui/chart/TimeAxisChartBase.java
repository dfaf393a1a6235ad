/*
 * Line chart with a time x axis: new data seeds the shared now-calendar before base processing,
 * and a touch x position maps to a timestamp via the nearest data point and grid slot. X labels
 * fall on even whole hours, and y labels run from max down to min.
 */
package app.ui.chart;

import util.DimensionUtils;
import util.ListUtils;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.ChartValue;
import app.chart.LineChartView;

import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

public abstract class TimeAxisChartBase extends LineChartView {
    // region Axis configuration
    public int yAxisCount  = 2,  xAxisCount = 49;
    public final float topPadding = getTOP_PADDING_1(), bottomPadding = getBOTTOM_PADDING2();
    public int xTimeInterval = 900000;
    public final float labelMargin = DimensionUtils.toPixels(11.0F);
    // endregion Axis configuration

    public TimeAxisChartBase(Context context) {
        super(context);
    }

    @Override
    public float getMPaddingTop() {
        return topPadding;
    }

    @Override
    public float getMPaddingBottom() {
        return bottomPadding;
    }

    @Override
    public void onRawDataChanged(List<? extends ChartValue> rawDataPoints) {

        // If elementOrNull yields null the calendar keeps its previous time; it is set before
        // super so base processing sees the new value.
        ChartValue aValue = (ChartValue) ListUtils.elementOrNull(rawDataPoints);
        if (aValue != null)
            getNowCalendar().setTimeInMillis(aValue.getTimestamp());
        super.onRawDataChanged(rawDataPoints);
    }

    /**
     * Snaps first to the closest data x coordinate, then to the grid index i whose slot xInterval
     * * i + horizontal padding is closest to it: interval 10, padding 5 and nearest x 27 give
     * slots 5, 15, 25, 35 and index 2. Returns null when there are no coordinates or no start
     * times.
     */
    @Override
    public final Long timeAtPosition(float position) {
        // get nearest x coordinates
        float minDistance = Float.MAX_VALUE;
        Float nearestX = null;
        for (var entry : getXDataCoordinatesMap().entrySet()) {
            float x = entry.getValue();
            float deltaX = Math.abs(x - position);
            if (deltaX < minDistance) {
                minDistance = deltaX;
                nearestX = x;
            }
        }
        if (nearestX != null) {
            minDistance = Float.MAX_VALUE;
            Integer nearestIndex = null;
            Float x = nearestX;
            int minNum = getCurrentStartTimeRange().size();
            for (int i=0; i<minNum; i++) {
                float horizontalPadding = getHORIZONTAL_PADDING();
                float point = getXInterval() * i + horizontalPadding;
                float deltaX = Math.abs(point - x);
                if (deltaX < minDistance) {
                    minDistance = deltaX;
                    nearestIndex = i;
                }
            }
            if (nearestIndex != null) {
                // found element, return its corresponding time
                return getCurrentStartTimeRange().get(nearestIndex);
            }
        }
        return null;
    }

    // The x-axis text is drawn at every label tick.
    @Override
    public boolean acceptsTime(long time) {
        return isLabelTick(time);
    }

    @Override
    public final boolean isLabelTick(long x) {
        // One shared calendar, overwritten on every call; its time zone decides which hours count.
        getXCheckCalendar().setTimeInMillis(x);
        int hours = getXCheckCalendar().get(Calendar.HOUR);
        int minutes = getXCheckCalendar().get(Calendar.MINUTE);
        int seconds = getXCheckCalendar().get(Calendar.SECOND);
        int milliseconds = getXCheckCalendar().get(Calendar.MILLISECOND);
        // Calendar.HOUR is the 12-hour field (0-11): 14:00:00.000 gives 2 and passes, 13:00 gives
        // 1 and fails, and any non-zero second or millisecond fails.
        return milliseconds == 0 && seconds == 0 && minutes == 0 && hours % 2 == 0;
    }

    @Override
    public int getXAxisCount() {
        return xAxisCount;
    }

    @Override
    public void setXAxisCount(int xAxisCount) {
        this.xAxisCount = xAxisCount;
    }

    @Override
    public int getXTimeInterval() {
        return xTimeInterval;
    }

    @Override
    public void setXTimeInterval(int xTimeInterval) {
        this.xTimeInterval = xTimeInterval;
    }

    @Override
    public int getYAxisCount() {
        return yAxisCount;
    }

    @Override
    public void setYAxisCount(int yAxisCount) {
        this.yAxisCount = yAxisCount;
    }

    @Override
    public final void drawYAxisLabels(Canvas canvas, float topY, float labelOffset,
                                      float bottomY, float yAxisInterval) {
        int yAxisCount = getYAxisCount();
        for (int i=0; i<yAxisCount; i++) {
            // Even steps from max to min: max 30, min 10 and three labels give 30, 20, 10 for i =
            // 0, 1, 2.
            double valueChartPoint = getMMaxY() - (getMMaxY() - getMMinY()) / (getYAxisCount() - 1) * i;
            // Rounded half-up to getYIndicatorDigits places, then cast to int, which drops any
            // fraction left, before the unit is appended.
            String valueString = (int) com.google.common.reflect.MergedHelpers.Companion.roundToScale(valueChartPoint, getYIndicatorDigits(), RoundingMode.HALF_UP)
                    + getSelectedUnit();
            float labelWidth = getTextPaint().measureText(valueString);
            // Right-aligns the label so it ends labelMargin before the chart's total width.
            float xIndicator = getMTotalWidth() - labelMargin - labelWidth;
            float yIndicator = i * yAxisInterval + topY - labelOffset;
            canvas.drawText(valueString, xIndicator, yIndicator, getTextPaint());
        }
    }
}
