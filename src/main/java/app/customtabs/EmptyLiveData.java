/*
 * Posts null on creation, so observers eventually get an explicit null.
 */
package app.customtabs;

import androidx.lifecycle.LiveData;

public final class EmptyLiveData extends LiveData<Object> {
    public EmptyLiveData() {
        super.postValue(null);
    }
}
