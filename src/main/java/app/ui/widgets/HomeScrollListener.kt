/*
 * Turns RecyclerView scroll states into ScrollState values and posts them to the post adapter's
 * LiveData, which the adapter shares with the items it binds.
 */
package app.ui.widgets

import androidx.recyclerview.widget.RecyclerView
import io.mirilin.dalretia.architecture.ui.recyclerview.intercafe.ScrollState

/**
 * ================================================
 * 文 件 名：HomeScrollListener
 * 描    述：首页列表滚动事件
 * ================================================
 */
class HomeScrollListener(private val adapter: PostAdapter) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val state =
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> ScrollState.IDLE
                RecyclerView.SCROLL_STATE_DRAGGING -> ScrollState.DRAGGING
                RecyclerView.SCROLL_STATE_SETTLING -> ScrollState.SETTING
                else -> ScrollState.IDLE
            }
        // postValue hands the value to the main thread, so only the latest state posted before
        // dispatch is delivered.
        adapter.liveData.postValue(state)
    }

}
