/*
 * Owns a search record repository built on the DatabaseHolder singleton. It runs saves and bulk
 * deletes on the IO dispatcher inside its own MainScope, and cancels that scope when the view
 * model is cleared.
 */
package io.mirilin.dalretia.ui.main.home.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.cache.db.deleteAll
import app.search.DatabaseHolder
import app.search.SearchRecordRepository

/**
 * Provides data communication between UI and data.
 */
class PostSearchAllHistoryViewModel : ViewModel(), CoroutineScope by MainScope() {
    val repository = SearchRecordRepository(DatabaseHolder.getInstance())
    val historyData = MutableLiveData<Any>()

    fun saveSearchRecord(query: String) {
        // Returns at once; the write finishes later on a background thread.
        launch(Dispatchers.IO) {
            repository.save(query)
        }
    }

    /*
    ==== || History clear || ====
    */
    fun deleteAllSearchRecord() {
        launch(Dispatchers.IO) {
            repository.databaseHolder.database.deleteAll()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels unfinished saves or deletes, because this scope is not viewModelScope.
        cancel()
    }
}
