package livedata

import androidx.lifecycle.MutableLiveData

/** A list item that is handed the list's shared scroll-state stream before it is bound. */
interface LiveDataOwner {
    var liveData: MutableLiveData<*>?
}
