package items

import app.grid.ListItem

/**
 * A list row picked by name (brands, models, whitelist entries): an id, the name shown and an
 * optional description.
 */
interface NamedItem : ListItem {
    val id: String
    val name: String?
    val description: String?
}
