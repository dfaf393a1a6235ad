/*
 * Draws SmartMeterChartData items as bars that rise from a shared baseline for the positive part
 * and drop below it for the negative part; any other ChartValue type is ignored. When raw data
 * changes it collects the non-null positive and negative parts, sets a y range symmetric around
 * zero from the largest rounded magnitude, and then calls selectLastMatch with those items and a
 * DetailCallback. isAllZero uses the same filtering, and the y fallback getters return fixed 0.6
 * and -0.6.
 */
package app.chart;

import io.mirilin.dalretia.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import app.solvotec.DetailCallback;
import app.smartmeter.chart.SmartMeterChartData;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import util.ListUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ColoredBarChartView extends BarChartView {
    public final int axisColor;
    public final int barColor;
    public final double maxYFallback;
    public final double minYFallback;

    public ColoredBarChartView(final Context context, final AttributeSet set) {
        super(context, set);
        this.maxYFallback = 0.6;
        this.minYFallback = -0.6;
        this.axisColor = this.getAxisColor();
        ResourcesCompat.getColor(this.getResources(), R.color.bar_chart_view2_negative_selected_bar_color, null);
        this.barColor = this.getBarColor();
        ResourcesCompat.getColor(this.getResources(), R.color.bar_chart_view2_positive_selected_bar_color, null);
    }

    @Override
    public double getMaxYFallback() {
        return this.maxYFallback;
    }

    @Override
    public double getMinYFallback() {
        return this.minYFallback;
    }

    /**
     * Returns true when every non-null positive and negative part of the SmartMeterChartData items
     * is exactly 0.0, and also when there are no such items or only null parts. Example: parts
     * (0.0, null) and (null, 0.0) give true, while (0.0, -0.1) gives false.
     */
    @Override
    public final boolean isAllZero(final List list) {
        final ArrayList<SmartMeterChartData> items = new ArrayList<SmartMeterChartData>();
        final Iterator<ChartValue> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ChartValue chartValue = iterator.next();
            SmartMeterChartData item;
            if (chartValue instanceof SmartMeterChartData) {
                item = (SmartMeterChartData)chartValue;
            }
            else {
                item = null;
            }
            if (item != null) {
                items.add(item);
            }
        }
        final ArrayList<Double> positives = new ArrayList<Double>();
        for (final SmartMeterChartData smartMeterChartData : items) {
            final Double positive = smartMeterChartData.getPositive();
            if (positive != null) {
                positives.add(positive);
            }
        }
        final ArrayList<Double> negatives = new ArrayList<Double>();
        for (final SmartMeterChartData smartMeterChartData : items) {
            final Double negative = smartMeterChartData.getNegative();
            if (negative != null) {
                negatives.add(negative);
            }
        }
        final int size = positives.size();
        for (int n = 0; n < size; ++n) {
            if ((double)positives.get(n) != 0.0) {
                return false;
            }
        }
        final int size2 = negatives.size();
        for (int n = 0; n < size2; ++n) {
            if ((double)negatives.get(n) != 0.0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The base class handles the new list first; after that, only the y bounds and the selection
     * are changed here.
     */
    @Override
    public void onRawDataChanged(final List list) {
        super.onRawDataChanged(list);
        final ArrayList<SmartMeterChartData> items = new ArrayList<SmartMeterChartData>();
        final Iterator<ChartValue> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ChartValue chartValue = iterator.next();
            SmartMeterChartData item;
            if (chartValue instanceof SmartMeterChartData) {
                item = (SmartMeterChartData)chartValue;
            }
            else {
                item = null;
            }
            if (item != null) {
                items.add(item);
            }
        }
        final ArrayList<Double> positives = new ArrayList<Double>();
        for (final SmartMeterChartData smartMeterChartData : items) {
            final Double positive = smartMeterChartData.getPositive();
            if (positive != null) {
                positives.add(positive);
            }
        }
        final ArrayList<Double> negatives = new ArrayList<Double>();
        for (final SmartMeterChartData smartMeterChartData : items) {
            final Double negative = smartMeterChartData.getNegative();
            if (negative != null) {
                negatives.add(negative);
            }
        }
        // mMaxY is the larger rounded magnitude of the two sides and mMinY is its negative, so
        // zero sits in the middle: if roundToScale gives 0.3 for the positive side and 0.5 for the
        // negative side, roundedMax returns 0.4 and 0.6, and the range becomes -0.6 to 0.6. With
        // no parts at all both bounds are zero.
        this.setMMaxY(Math.max(this.roundedMax(positives), this.roundedMax(negatives)));
        this.setMMinY(this.getMMaxY() * -1.0);
        this.selectLastMatch(items, (Function2) new DetailCallback(this, 16));
    }

    /**
     * Draws one item as a bar barWidth wide starting at x. A positive part is filled in barColor
     * from its y position to the baseline with both top corners rounded, and a negative part is
     * filled in axisColor with both bottom corners rounded. A null part is skipped, and a value
     * that is not SmartMeterChartData draws nothing.
     */
    @Override
    public final void drawDataItem(final float x, final long itemTime, final ChartValue chartValue, final Canvas canvas) {
        SmartMeterChartData smartMeterChartData;
        if (chartValue instanceof SmartMeterChartData) {
            smartMeterChartData = (SmartMeterChartData)chartValue;
        }
        else {
            smartMeterChartData = null;
        }
        if (smartMeterChartData != null) {
            final float barRight = this.getBarWidth() + x;
            this.getBarPaint().setColor(this.barColor);
            final Double positive = smartMeterChartData.getPositive();
            Number positiveY;
            if (positive != null) {
                positiveY = valueToY(positive);
            }
            else {
                positiveY = null;
            }
            final Double negative = smartMeterChartData.getNegative();
            Number negativeY;
            if (negative != null) {
                negativeY = valueToY(negative);
            }
            else {
                negativeY = null;
            }
            // The baseline lies two y intervals below the top padding, and both bars run between
            // their value's y and this line.
            final float baseline = this.getMPaddingTop() + this.getYInterval() * 2;
            final Path barPath = this.getBarPath();
            if (positiveY != null) {
                final float floatValue = positiveY.floatValue();
                final RectF barRect = this.getBarRect();
                barRect.left = x;
                barRect.top = floatValue;
                barRect.right = barRight;
                barRect.bottom = baseline;
                barPath.addRoundRect(barRect, this.getTopCorners(), Path.Direction.CW);
                canvas.drawPath(barPath, this.getBarPaint());
                // The Path is shared by all bars, so it must be reset after drawing or the next
                // addRoundRect would append to the shape already drawn.
                barPath.reset();
            }
            // The paint is left at axisColor when this method returns, and the next call sets
            // barColor again before drawing its positive bar.
            if (this.getBarPaint().getColor() == this.barColor) {
                this.getBarPaint().setColor(this.axisColor);
            }
            if (negativeY != null) {
                final float floatValue2 = negativeY.floatValue();
                final RectF barRect2 = this.getBarRect();
                barRect2.left = x;
                barRect2.top = floatValue2;
                barRect2.right = barRight;
                barRect2.bottom = baseline;
                barPath.addRoundRect(barRect2, this.getBottomCorners(), Path.Direction.CW);
                canvas.drawPath(barPath, this.getBarPaint());
                barPath.reset();
            }
        }
    }

    /**
     * Returns the largest absolute value after rounding each one up with roundToScale at
     * getYIndicatorDigits and CEILING, or 0.0 for an empty list, then adds 0.1 if its count of
     * tenths is odd so the bound lands on an even tenth.
     */
    public final double roundedMax(final ArrayList list) {
        final ArrayList<Double> magnitudes = new ArrayList<Double>(CollectionsKt.collectionSizeOrDefault(list, 10));
        final Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            magnitudes.add(com.google.common.reflect.MergedHelpers.Companion.roundToScale(Math.abs(((Number)iterator.next()).doubleValue()), this.getYIndicatorDigits(), RoundingMode.CEILING));
        }
        final Double max = ListUtils.maxOrNull(magnitudes);
        double largest;
        if (max != null) {
            largest = max;
        }
        else {
            largest = 0.0;
        }
        // The tenths count comes from truncating ten times the value: 0.5 gives 5, which is odd,
        // so 0.6 is returned; 0.4 gives 4 and stays; 0.35 gives 3 and becomes 0.45.
        return (int)(10.0 * largest) %2 != 0 ? largest + 0.1 : largest;
    }
}
