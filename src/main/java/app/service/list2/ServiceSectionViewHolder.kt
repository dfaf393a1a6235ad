/*
 * Binds a HeaderItem to a HeaderItemView as a section header; the subtitle is shown, and made
 * clickable through this holder, only when it is present.
 */
package app.service.list2

import android.view.View
import app.grid.ListItem
import app.view.titlesubtitle.HeaderItemView
import app.store.model.HeaderItem

class ServiceSectionViewHolder(itemView: View) : DetailViewHolderBase(itemView) {

    override fun bind(item: ListItem?) {
        // A null item leaves the view as it was last bound.
        val sectionItem = item as HeaderItem?
        if (sectionItem != null) {
            (itemView as HeaderItemView).title.text = sectionItem.title
            (itemView as HeaderItemView).subtitle.apply {
                val subTitle = sectionItem.subtitle
                if (subTitle == null) {
                    visibility = View.GONE
                } else {
                    setText(subTitle)
                    setOnClickListener(this@ServiceSectionViewHolder)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
