/*
 * Feeds walkthrough pages to a ViewPager2. Binding a holder sets its title, description and
 * animation. The animation plays while the holder is attached to the window and is cancelled when
 * it is detached.
 */
package io.mirilin.dalretia.ui.signin.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.walkthrough.WalkThroughPage
import app.walkthrough.WalkThroughViewHolder
import io.mirilin.dalretia.R
import kotlinx.coroutines.launch

class WalkThroughPageAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty; the item count is its size, so the pager shows nothing until pages are added.
     */
    val items = ArrayList<WalkThroughPage>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val field = holder as WalkThroughViewHolder

        val item = items[position]
        field.page = item

        if (item != null) {
            // Posted to the holder's handler, so the text and animation are applied after this
            // call returns rather than during it.
            field.mainHandler.post {
                field.titleView.text = item.title
                field.describeView.text = item.describe
                field.animationView.setAnimation(item.animation)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Not attached to the parent here, because the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_device_action, parent, false)
        return WalkThroughViewHolder(view)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val field = holder as WalkThroughViewHolder
        super.onViewAttachedToWindow(field)

        val item = field.page
        // Only a holder that has been bound to a page plays its animation.
        if (item != null) {
            field.animationView.playAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val field = holder as WalkThroughViewHolder
        super.onViewDetachedFromWindow(field)
        // Cancelling on detach keeps animations of off-screen pages from running.
        field.animationView.cancelAnimation()
    }
}
