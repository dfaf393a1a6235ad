/*
 * Plain NamedItem with an id, a name and an optional description.
 */
package items

class DescribedItem(override val id: String, override val name: String, override val description: String?) : NamedItem
