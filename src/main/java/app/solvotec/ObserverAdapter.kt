/*
 * Bridges LiveData emissions to one-shot consumers: the constructor's kind picks a branch, and obj
 * and obj2 hold that branch's source and target. Each branch unregisters this observer once it
 * acts, so later emissions no longer reach it.
 */
package app.solvotec

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.storage.db.data.AccountInfo
import app.customtabs.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ObserverAdapter(
        private val kind: Int,
        private val obj: Any,
        private val obj2: Any
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any kind other than 0 or 1 forwards the first value to the wrapped observer in obj, then
        // detaches from the LiveData in obj2.
        when (kind) {
            0 -> {
                val resource = value as Resource<*>
                // Other statuses are ignored and the observer stays attached; only SUCCESS or
                // ERROR hands its data, which may be null, to the callback.
                if (Status.SUCCESS == resource.status || Status.ERROR == resource.status) {
                    (obj as MediatorLiveData<*>).removeObserver(this)
                    (obj2 as (Any?) -> Unit).invoke(resource.data)
                }
            }
            1 -> {
                val resAccount = value as Resource<*>
                // A continuation may be resumed only once, so removal comes first. The account is
                // returned only when its token is valid; an invalid or missing account, or ERROR,
                // resumes with null.
                when (resAccount.status) {
                    Status.SUCCESS -> {
                        val accountInfo = resAccount.data as AccountInfo?
                        if (accountInfo?.tokenValid == true) {
                            (obj as MediatorLiveData<*>).removeObserver(this)
                            (obj2 as Continuation<AccountInfo?>).resume(accountInfo)
                        } else {
                            (obj as MediatorLiveData<*>).removeObserver(this)
                            (obj2 as Continuation<AccountInfo?>).resume(null)
                        }
                    }
                    Status.ERROR -> {
                        (obj as MediatorLiveData<*>).removeObserver(this)
                        (obj2 as Continuation<AccountInfo?>).resume(null)
                    }
                    else -> {}
                }
            }
            else -> {
                (obj as Observer<Any?>).onChanged(value)
                (obj2 as LiveData<*>).removeObserver(this)
            }
        }
    }
}
