package app.store.model

/** A row of the service store lists: a section header, a service or a legacy (v1) service. */
sealed class ListItem : app.grid.ListItem
