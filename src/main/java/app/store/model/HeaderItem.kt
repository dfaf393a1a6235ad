package app.store.model

/** A section header row of the service store lists; the subtitle line is hidden when null. */
class HeaderItem(val title: String, val subtitle: String?) : ListItem()
