package io.mirilin.dalretia.ui.main

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by MainActivity and its tabs: the bottom-bar item tapped again while its screen is shown,
 * which the home feed answers by scrolling back to its first post.
 */
class BottomBarBehaviorViewModel : ViewModel() {
    val reselectedItem = MutableLiveData<MenuItem>()

    val event: LiveData<MenuItem>
        get() = reselectedItem
}
