/*
 * Keeps an EmptyStateRecyclerView's empty-state display in step with its adapter: each
 * AdapterDataObserver callback, including the restoration-policy change, is passed first to the
 * base observer and then triggers updateEmptyState.
 */
package io.mirilin.dalretia.ui.main.device.entry.component;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    /**
     * The view this observer reports to; it must be non-null, since every callback dereferences
     * it.
     */
    public final EmptyStateRecyclerView emptyStateView;

    public EmptyStateObserver(EmptyStateRecyclerView emptyStateView) {
        this.emptyStateView = emptyStateView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.emptyStateView.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        this.emptyStateView.updateEmptyState();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        this.emptyStateView.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.emptyStateView.updateEmptyState();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        this.emptyStateView.updateEmptyState();
    }

    @Override
    public void onStateRestorationPolicyChanged() {
        super.onStateRestorationPolicyChanged();
        this.emptyStateView.updateEmptyState();
    }

    /**
     * The base version of this payload callback forwards to the two-argument onItemRangeChanged,
     * which is overridden above, so a payload change calls updateEmptyState twice.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        this.emptyStateView.updateEmptyState();
    }
}
