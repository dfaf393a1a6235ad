package adapter

import items.NamedItem

/** A BLE brand as its list shows it: the label is the row's name, and the brand id its id. */
class BrandVo(val brandId: Int, val brandLabel: String, val brandUrl: String?) : NamedItem {
    override val id: String = brandId.toString()
    override val name: String = brandLabel
    override val description: String? = null
}
