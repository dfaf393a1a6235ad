package app.devicesettings.ethernet

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * One Ethernet mode row: its title, short description and detail text, read from the fragment's
 * resources when the row is created.
 */
class NamedItem(
    fragment: Fragment,
    @StringRes titleResId: Int,
    @StringRes descriptionResId: Int,
    @StringRes detailResId: Int
) {
    val title: String = fragment.getString(titleResId)
    val description: String = fragment.getString(descriptionResId)
    val detail: String = fragment.getString(detailResId)
}
