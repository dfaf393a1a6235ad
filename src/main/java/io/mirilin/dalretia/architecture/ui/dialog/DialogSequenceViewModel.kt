/*
 * Shows queued dialog requests one at a time through LiveData. enqueue adds a request and tries
 * showNext. busy holds back later requests until the observer calls onDialogClosed. clearQueue
 * drops pending requests and clears the current one. Calls that publish a value use
 * LiveData.setValue, which must run on the main thread.
 */
package io.mirilin.dalretia.architecture.ui.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.LinkedList

abstract class DialogSequenceViewModel<T : DialogRequest> : ViewModel() {

    private val mutableDialog = MutableLiveData<T?>()
    fun getDialog(): LiveData<T?> = mutableDialog

    private var busy: Boolean = false
    private val lock = Object()
    private val queue = LinkedList<T>()

    fun nextDialog(): T? {
        synchronized(lock) {
            return queue.poll()
        }
    }

    fun onDialogClosed() {
        busy = false
        showNext()
    }

    fun enqueue(dialog: T) {
        synchronized(lock) {
            queue.add(dialog)
            showNext()
        }
    }

    fun showNext() {
        if (busy) return
        val next: T?
        synchronized(lock) {
            if (queue.size == 0) return
            busy = true
            // nextDialog takes the same lock again. Java monitors are reentrant, so this does not
            // deadlock.
            next = nextDialog()
        }
        // After the size check inside the lock, the queue still had an element when nextDialog
        // ran.
        if (next == null) {
            onDialogClosed()
            return
        }
        mutableDialog.value = next
    }

    fun clearQueue() {
        synchronized(lock) {
            queue.clear()
            // Setting null tells observers that no dialog is current.
            mutableDialog.value = null
            busy = false
        }
    }
}
