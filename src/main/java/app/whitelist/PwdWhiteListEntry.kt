package app.whitelist

import items.NamedItem
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteListItem

/**
 * A [NamedItem] that wraps a [PwdWhiteListItem] together with its id and name.
 */
internal class PwdWhiteListEntry(
        override val id: String,
        override val name: String?,
        val item: PwdWhiteListItem?
) : NamedItem {

    /**
     * No description is ever shown for a whitelist entry; only id and name identify it.
     */
    override val description: String?
        get() = null
}
