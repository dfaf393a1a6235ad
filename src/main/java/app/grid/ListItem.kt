package app.grid

/**
 * Marker for anything a list adapter shows as one row; adapters, view holders and diff callbacks
 * take their items as ListItem and cast to the concrete row type.
 */
interface ListItem
