/*
 * Turns LiveData payloads for the all-services fragment into adapter updates or navigation,
 * depending on the kind fixed at construction. Kind 0 pushes a paging snapshot into the adapter,
 * tied to the view lifecycle. Kind 1 refreshes the adapter. Any other kind opens the service
 * detail graph for the delivered service. OneShot payloads are taken before use, so each is acted
 * on at most once.
 */
package app.service.view

import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.service.AllServiceFragment
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class AllServiceObserver(val fragment: AllServiceFragment, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val value = it as PagingData<*>?
                @Suppress("UNCHECKED_CAST")
                fragment.adapterLazy.value.submitData(
                    fragment.viewLifecycleOwner.lifecycle,
                    value as PagingData<NDServiceV2>
                )
            }
            1 -> {
                val value = it as OneShot<Unit?>
                // A null take result skips the refresh entirely.
                value.take()?.let {
                    fragment.adapterLazy.value.refresh()
                }
            }
            else -> {
                val value = it as OneShot<NDServiceV2?>
                value.take()?.let { service ->
                    fragment.findNavController().navigate(
                        ServiceDetailNavAction(
                            service.uuid,
                            service,
                            R.id.service_detail_nav_graph
                        )
                    )
                }
            }
        }
        return Unit
    }
}
