/*
 * Handles the keyboard search action on a PostSearchFragment's input. On IME_ACTION_SEARCH it
 * reads the text and logs a Firebase SEARCH event with it as the search term. It saves the term on
 * the IO dispatcher in the view model's scope, then posts the submit signal followed by the query.
 * Any other action returns false and is left to default handling.
 */
package io.mirilin.dalretia.ui.main.home.search

import app.analytics.Analytics
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.widget.AppCompatEditText
import com.google.firebase.analytics.FirebaseAnalytics
import app.customtabs.OneShot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics2.FirebaseAnalyticsHolder

class SearchActionListener(
    private val fragment: PostSearchFragment
): OnEditorActionListener by OnEditorActionListener(
    fun(view: TextView, action: Int, event: KeyEvent?): Boolean {
        /**
         * This is an equality test of action against IME_ACTION_SEARCH. Returning true marks the
         * action as consumed.
         */
        return when (EditorInfo.IME_ACTION_SEARCH) {
            action -> with(fragment) {
                // The input text is read once, so the logged term, the saved record and the posted
                // query are the same string.
                val text = (binding.etSearchInput as AppCompatEditText).text.toString()
                Analytics.remoteConfig.run {
                    FirebaseAnalyticsHolder.getAnalytics().logEvent(
                        FirebaseAnalytics.Event.SEARCH,
                        Bundle().apply { putString(FirebaseAnalytics.Param.SEARCH_TERM, text) }
                    )
                }
                viewModel.launch(Dispatchers.IO) {
                    viewModel.searchRecordRepository.save(text)
                }
                viewModel.searchSubmitted.postValue(OneShot(Unit))
                viewModel.searchQuery.postValue(OneShot(text))
                true
            }
            else -> false
        }
    }

)
