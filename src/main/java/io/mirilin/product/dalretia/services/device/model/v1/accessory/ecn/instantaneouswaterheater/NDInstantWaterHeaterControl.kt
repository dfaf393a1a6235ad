/*
 * Defines the bath auto mode values and the string each one is serialized as.
 */
package io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.instantaneouswaterheater

import app.serialization.SerializableValue

import com.squareup.moshi.JsonClass

class NDInstantWaterHeaterControl {
  @JsonClass(generateAdapter = false)
  enum class BathAutoMode(val mode:String):SerializableValue{
    AutoOn("65"),AutoOff("66");

    override val serializedName: String
      get() = this.mode

    companion object {
      /**
       * Returns the entry whose mode equals the given string; a string that matches no entry makes
       * first throw NoSuchElementException.
       */
      fun fromMode(mode:String):BathAutoMode=entries.first{it.mode==mode}
    }
  }
}
