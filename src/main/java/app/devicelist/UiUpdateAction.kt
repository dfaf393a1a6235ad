/*
 * Runs a deferred UI change for a finished Resource. Kind 0 submits the result data to the adapter
 * as the device list. A list with at least one entry shows the list and action button and hides
 * the status text; a null or empty list does the reverse. Any other kind shows the general error
 * dialog built from result.errorCode.
 */
package app.devicelist

import android.view.View
import app.customtabs.Resource
import app.entries.LabeledEntry
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment

class UiUpdateAction(val fragment: PellevioDeviceFragment, val result: Resource<*>, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any {
        when {
            // 端末一覧の更新
            kind == 0 -> {
                val deviceData = result.data as List<LabeledEntry>?
                fragment.adapter.submitList(deviceData)
                if ((deviceData?.size?: 0) > 0) {
                    fragment.recyclerView.visibility = View.VISIBLE
                    fragment.actionButton.visibility = View.VISIBLE
                    fragment.statusText.visibility = View.GONE
                } else {
                    fragment.recyclerView.visibility = View.GONE
                    fragment.actionButton.visibility = View.GONE
                    fragment.statusText.visibility = View.VISIBLE
                }
            }

            // エラーダイアログを表示
            else -> fragment.showDialog(fragment.requireContext().createGeneralErrorConfig(result.errorCode))
        }
        return Unit
    }
}
