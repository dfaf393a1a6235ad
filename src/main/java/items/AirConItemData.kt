/*
 * Holds one air-conditioner entry for a grid list as a ListItem, with value equality over all four
 * fields, so two instances built from the same data compare and hash alike.
 */
package items

import app.grid.ListItem
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.beep.Capability

class AirConItemData(val id: String, val name: String, val capability: Capability?, val description: String?) : ListItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirConItemData) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (capability != other.capability) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // Null optional fields add 0 to the hash, which keeps hashCode consistent with equals when
        // both sides hold null.
        result = 31 * result + (capability?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AirConItemViewHolderData(id=$id, name=$name, capability=$capability, description=$description)"
    }
}
