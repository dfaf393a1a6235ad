/*
 * Adapts a SpanSizeProvider to GridLayoutManager's SpanSizeLookup, asking it for each position's
 * span width using the provider's own layout adapter.
 */
package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeAdapter extends GridLayoutManager.SpanSizeLookup {
    public final SpanSizeProvider provider;

    public SpanSizeAdapter(SpanSizeProvider spanSizeProvider) {
        this.provider = spanSizeProvider;
    }

    @Override
    public final int getSpanSize(int position) {
        return this.provider.computeSpanSize(this.provider.layout, position);
    }
}
