/*
 * Carries search-screen events as OneShot-wrapped LiveData: the query text, a submit signal and a
 * resume signal. The resume signal is posted on ON_RESUME once this object is registered as a
 * lifecycle observer. The class is its own coroutine scope on a MainScope, which saveSearchRecord
 * uses to store queries.
 */
package io.mirilin.dalretia.ui.main.home.search

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import app.customtabs.OneShot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.search.DatabaseHolder
import app.search.SearchRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PostSearchViewModel : ViewModel(), LifecycleObserver, CoroutineScope {
    private val coroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    val searchQuery: MutableLiveData<OneShot<String>> = MutableLiveData()
    val searchSubmitted: MutableLiveData<OneShot<Unit>> = MutableLiveData()
    val resumed: MutableLiveData<OneShot<Unit>> = MutableLiveData()
    /**
     * Built once per view model from the DatabaseHolder instance.
     */
    val searchRecordRepository = SearchRecordRepository(DatabaseHolder.getInstance())

    fun saveSearchRecord(query: String) {
        // Stored off the main thread, as on the all-history screen.
        launch(Dispatchers.IO) {
            searchRecordRepository.save(query)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // postValue hands the value to the main thread later. If several posts arrive before
        // dispatch, observers see only the last one.
        resumed.postValue(OneShot(Unit))
    }
}
