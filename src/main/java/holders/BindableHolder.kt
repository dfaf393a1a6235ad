package holders

import app.grid.ListItem

/**
 * A list row holder: binds one ListItem, and hears when its view is attached to and detached
 * from the window. Holders override bind, or bindItem for the rows that always carry an item.
 */
interface BindableHolder {
    fun bind(listItem: ListItem?) {
        bindItem(listItem)
    }

    fun bindItem(item: ListItem?) {}

    fun onBindView()

    fun onUnbindView()
}
