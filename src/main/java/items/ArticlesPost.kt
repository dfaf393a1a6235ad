/*
 * Post item carrying an untyped list of articles alongside the shared post fields.
 */
package items

import io.mirilin.product.dalretia.services.post.model.v2.PostFormat

class ArticlesPost(id: String, name: String, icon: String, timestamp: Long, format: PostFormat, val articles: List<*>) : PostItem(id, name, icon, timestamp, format)
