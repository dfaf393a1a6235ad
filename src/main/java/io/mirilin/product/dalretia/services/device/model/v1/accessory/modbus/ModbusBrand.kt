package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import android.os.Parcelable

import items.NamedItem

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * A Modbus brand from the brand list; passed as a navigation argument, hence Parcelable.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ModbusBrand(
    override val id: String,
    override val name: String,
    override val description: String?
) : Parcelable, NamedItem
