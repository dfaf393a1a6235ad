/*
 * A chart axis view that adds only a context-taking constructor.
 */
package chart2;

import android.content.Context;

import ui.chart2.ChartAxisView;

public final class ChartView extends ChartAxisView {
    public ChartView(Context context) {
        super(context);
    }
}
