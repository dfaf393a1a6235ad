/*
 * Post item carrying a usage report, which toUsageReport turns back into a UsageReport with the
 * shared post fields.
 */
package items

import io.mirilin.product.dalretia.services.post.model.v2.PostFormat
import io.mirilin.product.dalretia.services.post.model.v2.UsageReport

class UsageReportPost(id: String, name: String, icon: String, timestamp: Long, format: PostFormat, val usageReport: UsageReport.Report) : PostItem(id, name, icon, timestamp, format)
