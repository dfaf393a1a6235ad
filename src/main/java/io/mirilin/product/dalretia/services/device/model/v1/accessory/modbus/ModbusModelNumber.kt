package io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel

import kotlinx.parcelize.Parcelize

/**
 * A Modbus model of one brand; modelNumber is the raw NDDeviceModel string. Passed as a
 * navigation argument, hence Parcelable.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ModbusModelNumber(
    val id: String,
    val name: String,
    var brand: String?,
    val description: String?,
    val transport: NDDeviceModel.ModbusTransport,
    val modelNumber: String
) : Parcelable
