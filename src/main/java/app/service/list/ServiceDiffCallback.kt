/*
 * Tells a DiffUtil-driven list how NDServiceV2 entries map between updates: identity by uuid,
 * contents by seven display fields, and a ChangePayload telling the adapter whether to rebind a
 * row.
 */
package app.service.list

import androidx.recyclerview.widget.DiffUtil
import app.service.item.ChangePayload
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServiceDiffCallback : DiffUtil.ItemCallback<NDServiceV2>() {
  /**
   * Identity rests on uuid alone, so a row whose other fields differ is updated in place rather
   * than removed and reinserted.
   */
  override fun areItemsTheSame(oldItem: NDServiceV2, newItem: NDServiceV2) = oldItem.uuid == newItem.uuid

  override fun areContentsTheSame(oldItem: NDServiceV2, newItem: NDServiceV2): Boolean {
    return oldItem.name == newItem.name &&
        oldItem.icon == newItem.icon &&
        oldItem.summary == newItem.summary &&
        oldItem.status == newItem.status &&
        oldItem.activatePageUrl == newItem.activatePageUrl &&
        oldItem.activateDescription == newItem.activateDescription &&
        oldItem.isRedirected == newItem.isRedirected
  }

  /**
   * Like areContentsTheSame, this compares activatePageUrl, so a change only to that field yields
   * CHANGED and the partial bind rebinds.
   */
  override fun getChangePayload(oldItem: NDServiceV2, newItem: NDServiceV2): Any? {
    // DiffUtil asks for a payload only after areItemsTheSame held and areContentsTheSame failed,
    // so one of the same seven fields differs and CHANGED results on that path; UNCHANGED comes
    // only from direct calls.
    val changePayload = when {
      ((oldItem.uuid == newItem.uuid) &&
          (oldItem.name == newItem.name) &&
          (oldItem.icon == newItem.icon) &&
          (oldItem.summary == newItem.summary) &&
          (oldItem.status == newItem.status) &&
          (oldItem.activateDescription == newItem.activateDescription) &&
          (oldItem.activatePageUrl == newItem.activatePageUrl) &&
          (oldItem.isRedirected == newItem.isRedirected)) -> ChangePayload.UNCHANGED
      else -> {
        ChangePayload.CHANGED
      }
    }

    return changePayload
  }

}
