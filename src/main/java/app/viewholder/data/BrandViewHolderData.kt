package app.viewholder.data

import items.NamedItem

/**
 *  品牌
 */
data class BrandViewHolderData(
    override val id: String,
    override val name: String,
    override val description: String,
    val manufactureCode: String?,
    val definition: String?
): NamedItem
