/*
 * Abstract bar chart on top of ScrollableChartView that sets default axis counts, takes top and
 * bottom padding from the base class's padding constants, and keeps a shared Path and RectF plus
 * six corner-radius arrays that subclasses use to draw rounded bars. Each onMeasure reruns the
 * parent measure and then rescales the bar width to the measured x interval, so barRatio and
 * barWidth are only meaningful after measuring.
 */
package app.chart;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import io.mirilin.dalretia.ui.component.chart.ScrollableChartView;

public abstract class BarChartView extends ScrollableChartView {
    public int yAxisCount = 5;
    public int xAxisCount = 25;
    /**
     * Field initializers run after the superclass constructor returns, so a call to getMPaddingTop
     * or getMPaddingBottom from that constructor would see 0.
     */
    public final float topPadding = this.getTOP_PADDING_1();
    public final float bottomPadding = this.getBOTTOM_PADDING();
    /**
     * Scratch objects reused for every bar: a drawer fills barRect, adds it to barPath, draws,
     * then resets the path so the next bar starts empty.
     */
    public final Path barPath = new Path();
    public final RectF barRect = new RectF();
    public final float[] topCorners;
    public final float[] topLeftCorners;
    public final float[] topRightCorners;
    public final float[] bottomCorners;
    public final float[] bottomLeftCorners;
    public final float[] bottomRightCorners;
    public float barRatio;
    public float barWidth;

    public BarChartView(final Context context, final AttributeSet set) {
        super(context, set);
        // Radii follow Path.addRoundRect's layout of x,y pairs for top-left, top-right,
        // bottom-right and bottom-left; this array rounds both top corners, and the next two round
        // only the top-left or only the top-right.
        this.topCorners = new float[] { this.getBAR_RADIUS(), this.getBAR_RADIUS(), this.getBAR_RADIUS(), this.getBAR_RADIUS(), 0.0f, 0.0f, 0.0f, 0.0f };
        this.topLeftCorners = new float[] { this.getBAR_RADIUS(), this.getBAR_RADIUS(), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f };
        this.topRightCorners = new float[] { 0.0f, 0.0f, this.getBAR_RADIUS(), this.getBAR_RADIUS(), 0.0f, 0.0f, 0.0f, 0.0f };
        // The third and fourth pairs are set here, rounding both bottom corners; the next two
        // round only bottom-left (last pair) or only bottom-right (third pair).
        this.bottomCorners = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, this.getBAR_RADIUS(), this.getBAR_RADIUS(), this.getBAR_RADIUS(), this.getBAR_RADIUS() };
        this.bottomLeftCorners = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, this.getBAR_RADIUS(), this.getBAR_RADIUS() };
        this.bottomRightCorners = new float[] { 0.0f, 0.0f, 0.0f, 0.0f, this.getBAR_RADIUS(), this.getBAR_RADIUS(), 0.0f, 0.0f };
    }

    public final Path getBarPath() {
        return this.barPath;
    }

    public final float getBarRatio() {
        return this.barRatio;
    }

    public final RectF getBarRect() {
        return this.barRect;
    }

    public final float getBarWidth() {
        return this.barWidth;
    }

    public final float[] getBottomCorners() {
        return this.bottomCorners;
    }

    public final float[] getBottomLeftCorners() {
        return this.bottomLeftCorners;
    }

    public final float[] getBottomRightCorners() {
        return this.bottomRightCorners;
    }

    @Override
    public float getMPaddingBottom() {
        return this.bottomPadding;
    }

    @Override
    public float getMPaddingTop() {
        return this.topPadding;
    }

    public final float[] getTopCorners() {
        return this.topCorners;
    }

    public final float[] getTopLeftCorners() {
        return this.topLeftCorners;
    }

    public final float[] getTopRightCorners() {
        return this.topRightCorners;
    }

    @Override
    public int getXAxisCount() {
        return this.xAxisCount;
    }

    @Override
    public int getYAxisCount() {
        return this.yAxisCount;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fits one bar plus its gap into one x interval and scales the bar by the same factor:
        // with an x interval of 24, BAR_WIDTH 8 and BAR_GAP_WIDTH 4, barRatio is 2 and barWidth is
        // 16.
        this.barRatio = this.getXInterval() / (this.getBAR_WIDTH() + this.getBAR_GAP_WIDTH());
        this.barWidth = this.getBAR_WIDTH() * this.barRatio;
    }

    /**
     * Values set here last only until the next onMeasure recomputes them.
     */
    public final void setBarRatio(final float barRatio) {
        this.barRatio = barRatio;
    }

    public final void setBarWidth(final float barWidth) {
        this.barWidth = barWidth;
    }

    @Override
    public void setXAxisCount(final int xAxisCount) {
        this.xAxisCount = xAxisCount;
    }

    @Override
    public void setYAxisCount(final int yAxisCount) {
        this.yAxisCount = yAxisCount;
    }
}
