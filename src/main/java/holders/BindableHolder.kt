package holders

import app.grid.ListItem

/**
 * A list row holder: binds one ListItem, and hears when its view is attached to and detached
 * from the window.
 */
interface BindableHolder {
    fun bind(listItem: ListItem?)

    fun onBindView()

    fun onUnbindView()
}
