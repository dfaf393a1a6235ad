/*
 * Reads a JSON object into one PwdWhiteList, where each key is a group name and each value is an
 * array of items. addItem is called once per group.
 */
package io.mirilin.product.dalretia.moshi.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteList
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteListItem

class PwdWhiteListAdapter {
    @FromJson
    fun fromJson(
        reader: JsonReader,
        whiteListItemAdapter: JsonAdapter<PwdWhiteListItem>,
    ): PwdWhiteList {
        return PwdWhiteList().apply {
            with(reader) {
                beginObject()

                while (hasNext()) {
                    val groupName = nextName()
                    // Each group gets a fresh list. An empty array still calls addItem with an
                    // empty list, and a repeated group name calls addItem again.
                    val items = mutableListOf<PwdWhiteListItem>()
                    beginArray()
                    while (hasNext()) {
                        // Items the item adapter returns as null are left out of the group.
                        whiteListItemAdapter.fromJson(this)?.let {
                            items.add(it)
                        }
                    }
                    endArray()
                    addItem(groupName, items)
                }

                endObject()
            }
        }
    }
}
