/*
 * Open base for post list items, holding id, name, icon, timestamp and format.
 */
package items

import app.grid.ListItem
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat

open class PostItem(val id: String, val name: String, val icon: String, val timestamp: Long, val format: PostFormat) : ListItem
