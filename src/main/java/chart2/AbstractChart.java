/*
 * A base time-series line chart with fixed fallback Y limits, paddings taken from the superclass,
 * and a 30-minute window ending at currentEndTime. Each data change recomputes the window start
 * and rebuilds three grid times. Selection, acceptance and major ticks are then judged against
 * that start and those grid times, on a five-minute point grid.
 */
package chart2;

import android.content.Context;
import android.graphics.Canvas;

import app.chart.AbstractLineChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class AbstractChart extends AbstractLineChart {

    public final double maxYFallback = 250.0;
    public final double minYFallback = -250.0;

    public final float paddingTop = getTOP_PADDING_1();
    public final float paddingBottom = getBOTTOM_PADDING2();

    /**
     * The default is 15 minutes in milliseconds and changes only through setMaxTimeBetweenPoints.
     */
    public long maxTimeBetweenPoints = 15 * 60 * 1000L;
    /**
     * When this is null, the window ends at the current clock time at each data change.
     */
    public Long currentEndTime;

    public int yIndicatorDigits;


    public AbstractChart(Context context) {
        super(context);
    }

    public final Long getCurrentEndTime() {
        return this.currentEndTime;
    }

    @Override
    public double getMaxYFallback() {
        return this.maxYFallback;
    }

    @Override
    public double getMinYFallback() {
        return this.minYFallback;
    }

    @Override
    public float getMPaddingBottom() {
        return this.paddingBottom;
    }

    @Override
    public float getMPaddingTop() {
        return this.paddingTop;
    }

    @Override
    public long getMaxTimeBetweenPoints() {
        return this.maxTimeBetweenPoints;
    }

    @Override
    public int getYIndicatorDigits() {
        return this.yIndicatorDigits;
    }

    public final void setCurrentEndTime(Long currentEndTime) {
        this.currentEndTime = currentEndTime;
    }

    @Override
    public void setMaxTimeBetweenPoints(long maxTimeBetweenPoints) {
        this.maxTimeBetweenPoints = maxTimeBetweenPoints;
    }

    @Override
    public void setYIndicatorDigits(int yIndicatorDigits) {
        this.yIndicatorDigits = yIndicatorDigits;
    }

    @Override
    public final void drawYAxisLabels(Canvas canvas, float yStart, float yOffset, float xLabel, float rowHeight) {
        int yAxisCount = getYAxisCount();
        for (int i = 0; i < yAxisCount; i++) {
            // Labels step evenly from max Y down to min Y and are truncated to int. With max 250,
            // min -250 and five axes they read 250, 125, 0, -125, -250.
            canvas.drawText(String.valueOf((int) (getMMaxY() - (((getMMaxY() - getMMinY()) / (getYAxisCount() - 1)) * i))), xLabel, (i * rowHeight) + yStart - yOffset, getTextPaint());
        }
    }

    @Override
    public void onRawDataChanged(List list) {
        super.onRawDataChanged(list);

        Calendar calendar = Calendar.getInstance();
        Long endTime = this.currentEndTime;
        if (endTime != null) {
            calendar.setTimeInMillis(endTime);
        }

        // The end time is rounded up to the next whole minute before going back 30 minutes. For
        // example, 10:07:30 becomes 10:08:00 and gives a 09:38:00 start, while an exact 10:08:00
        // is not rounded.
        if (!(calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0)) {
            calendar.add(Calendar.MINUTE, 1);
        }

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MINUTE, -30);
        setStartTime(calendar.getTimeInMillis());
        
        // gridTimes is rebuilt from the current start on every data change.
        gridTimes.clear();
        // With a 09:38 start the grid times are 09:43, 09:53 and 10:03.
        gridTimes.add(getStartTime() + pointInterval);
        gridTimes.add(getStartTime() + (3 * pointInterval));
        gridTimes.add(getStartTime() + (5 * pointInterval));
    }

    @Override
    public final boolean isTimeSelectable(long time) {
        // True for any time a whole number of five-minute steps from the start, including times
        // before it.
        return (time - getStartTime()) % pointInterval == 0;
    }

    @Override
    public final boolean acceptsTime(long time) {
        return this.gridTimes.contains(Long.valueOf(time));
    }

    @Override
    public final boolean shouldDrawMajorTick(long time) {
        return this.gridTimes.contains(Long.valueOf(time));
    }
    
    public final ArrayList gridTimes = new ArrayList();
    public final long pointInterval = 5 * 60 * 1000L;
}
