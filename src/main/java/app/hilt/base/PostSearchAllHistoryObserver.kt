/*
 * Routes values emitted to the history screen by kind. Kind 0 hands paged results to the
 * fragment's adapter, bound to the view lifecycle. Any other kind takes a one-shot keyword and
 * navigates to the result screen with it.
 */
package app.hilt.base

import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import app.customtabs.OneShot
import io.mirilin.dalretia.ui.main.home.search.PostSearchAllHistoryFragment

class PostSearchAllHistoryObserver(val fragment: PostSearchAllHistoryFragment, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val resultList = p1 as PagingData<Any>
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, resultList)
                return Unit
            }
            else -> {
                val result: OneShot<String> = p1 as OneShot<String>
                // Navigation happens only when take() returns a non-null keyword.
                result.take()?.let {
                    val action = PostSearchAllHistoryToResultAction(it)
                    fragment.findNavController().navigate(action)
                }
                return Unit
            }
        }

    }


}
