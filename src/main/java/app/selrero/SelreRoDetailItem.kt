package app.selrero

/**
 * A row of the SelreRo detail list; [type] picks the row's view in DetailPageAdapter.
 */
abstract class SelreRoDetailItem(val type: Int)
