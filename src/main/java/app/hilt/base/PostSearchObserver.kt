/*
 * Dispatches values emitted to the search screen by kind. Kind 0 submits paged results to the
 * adapter under the view lifecycle, 1 clears the search input, and 2 moves the cursor to the end
 * of the input. Any other kind navigates to the result screen with a one-shot keyword.
 */
package app.hilt.base

import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.AppCompatEditText
import androidx.paging.PagingData
import app.customtabs.OneShot
import io.mirilin.dalretia.ui.main.home.search.PostSearchFragment

class PostSearchObserver(val fragment: PostSearchFragment, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val resultList = p1 as PagingData<Any>
                fragment.adapter.submitData(fragment.viewLifecycleOwner.lifecycle, resultList)
                return Unit
            }

            1 -> {
                // Only the arrival of the event matters here; its content is not read before the
                // input is cleared.
                val event = p1 as OneShot<Unit>
                (fragment.binding.etSearchInput as AppCompatEditText).text?.clear()
                return Unit
            }
            2 -> {
                // Setting the selection at the text length puts the cursor after the last
                // character, for example index 5 for "hello".
                val event = p1 as OneShot<Unit>
                (fragment.binding.etSearchInput as AppCompatEditText).setSelection(
                    (fragment.binding.etSearchInput as AppCompatEditText).text.toString().length
                )
                return Unit
            }

            else -> {
                val result: OneShot<String> = p1 as OneShot<String>
                // Navigation happens only when take() returns a non-null keyword.
                result.take()?.let {
                    val action = PostSearchToResultAction(it)
                    fragment.findNavController().navigate(action)
                }
                return Unit
            }
        }

    }


}
