/*
 * Wraps an already inflated cloud Wi-Fi setting view. bind finds the refresh layout and the list
 * under the given root and keeps all three views for callers.
 */
package app.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import io.mirilin.dalretia.R

/** Binding of the cloud Wi-Fi setting layout: the refresh view around the network list. */
class WiFiSettingCloudBinding private constructor(
    private val rootView: View,
    val refreshView: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * JvmStatic lets Java call bind on the class itself. Each !! throws NullPointerException
         * when the root has no child with that id.
         */
        @JvmStatic
        fun bind(rootView: View): WiFiSettingCloudBinding = WiFiSettingCloudBinding(
            rootView,
            ViewBindings.findChildViewById(rootView, R.id.refresh_view)!!,
            ViewBindings.findChildViewById(rootView, R.id.recyclerView)!!,
        )
    }
}
