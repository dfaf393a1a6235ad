/*
 * A gallery list item that holds only the URL of its image.
 */
package gallery

import app.grid.ListItem

class GalleryImage(
    val imgUrl: String
) : ListItem
