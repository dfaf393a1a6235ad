/*
 * Acts on a removal result. On SUCCESS it launches the matching removal on the target in an
 * IO-dispatched coroutine. In every case it returns the event unchanged, so it can sit in a
 * mapping chain.
 */
package io.mirilin.dalretia.ui.main.device.entry.usecase

import app.util2.TaggedHolder
import app.customtabs.OneShot
import app.customtabs.Resource

import io.mirilin.dalretia.architecture.util.Status

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

// Branch 0 removes the gateway, any other branch removes the accessory.
class RemovalResultHandler(
  val target: TaggedHolder,
  val id: String,
  val branch: Int,
) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    val event = p1 as OneShot<Resource<Unit>>
    when (branch) {
      0 -> {
        val data = event.value
        if (data.status == Status.SUCCESS) {
          // The removal runs without being awaited, so invoke returns before it finishes and its
          // outcome is not reported back.
          MainScope().launch(Dispatchers.IO) { target.removeGateway(id) }
        }
      }
      else -> {
        val data = event.value
        if (data.status == Status.SUCCESS) {
          MainScope().launch(Dispatchers.IO) { target.removeAccessory(id) }
        }
      }
    }
    return event
  }
}
