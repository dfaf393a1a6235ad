/*
 * Routes four kinds of LiveData payload for the my-services fragment, selected by the kind fixed
 * at construction. Kind 0 turns the adapter's combined load states into which of three views is
 * visible. Kind 1 submits a paging snapshot bound to the view lifecycle. Kind 2 refreshes the
 * adapter, and any other kind opens a service's detail. OneShot payloads are taken before use, so
 * each is handled at most once.
 */
package app.service.view

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.customtabs.OneShot
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.service.MyServiceFragment
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class MyServiceObserver(
    val fragment: MyServiceFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val value = it as CombinedLoadStates
                // Only the refresh state drives the views, and append and prepend states are
                // ignored. In every branch exactly one of the progress indicator, the list and the
                // state group ends up visible.
                when (value.refresh) {
                    is LoadState.Error -> {
                        fragment.progressIndicator.visibility = View.INVISIBLE
                        fragment.recyclerView.visibility = View.INVISIBLE
                        fragment.stateGroup.visibility = View.VISIBLE
                    }
                    is LoadState.Loading -> {
                        fragment.progressIndicator.visibility = View.VISIBLE
                        fragment.recyclerView.visibility = View.INVISIBLE
                        fragment.stateGroup.visibility = View.INVISIBLE

                    }
                    is LoadState.NotLoading -> {
                        // Once loading has finished, an adapter with itemCount 0 shows the state
                        // group in place of the list; any count above 0 shows the list.
                        if (fragment.adapterLazy.value.itemCount > 0) {
                            fragment.progressIndicator.visibility = View.INVISIBLE
                            fragment.recyclerView.visibility = View.VISIBLE
                            fragment.stateGroup.visibility = View.INVISIBLE
                        } else {
                            // empty
                            fragment.progressIndicator.visibility = View.INVISIBLE
                            fragment.recyclerView.visibility = View.INVISIBLE
                            fragment.stateGroup.visibility = View.VISIBLE
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // The cast is unchecked, and a null payload reaches data!! below and throws
                // NullPointerException.
                @Suppress("UNCHECKED_CAST")
                val data = it as PagingData<NDServiceV2>?
                fragment.adapterLazy.value.submitData(
                    fragment.viewLifecycleOwner.lifecycle,
                    data!!
                )
                return Unit
            }
            2 -> {
                val value = it as OneShot<Unit?>
                value.take()?.let {
                    fragment.adapterLazy.value.refresh()
                }
                return Unit
            }
            else -> {
                val value = it as OneShot<NDServiceV2?>
                value.take()?.let { service ->
                    ServiceDetailDirections(
                        service.uuid, service, R.id.service_detail_nav_graph
                    ).let { fragment.findNavController().navigate(it) }
                }
                return Unit
            }
        }
    }
}
