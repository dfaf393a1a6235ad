package app.screens;

/**
 * Marks the adapter a holder reports long clicks to; ClickableViewHolder never consumes a long
 * click, so nothing is called on it.
 */
public interface ItemLongClickListener {
}
