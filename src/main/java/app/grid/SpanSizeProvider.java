/*
 * Abstract span-size rule tied to one ListAdapterBase; subclasses compute a position's span from
 * that adapter.
 */
package app.grid;

import app.screens.ListAdapterBase;

public abstract class SpanSizeProvider {
    public final ListAdapterBase layout;

    public SpanSizeProvider(ListAdapterBase layout) {
        this.layout = layout;
    }

    public abstract int computeSpanSize(ListAdapterBase listAdapterBase, int position);
}
