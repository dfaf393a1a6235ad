/*
 * Stores PwdWhiteListItem lists by key. addItem replaces any earlier list for that key, and
 * getList returns an empty list when the key is absent.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class PwdWhiteList {

    private val map = mutableMapOf<String, List<PwdWhiteListItem>>()

    fun addItem(key: String, itemList: List<PwdWhiteListItem>) {
        map[key] = itemList
    }

    fun getList(key: String): List<PwdWhiteListItem> {
        return map[key] ?: emptyList()
    }
}
