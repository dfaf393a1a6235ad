/*
 * Post carrying a fee report plus a LiveData slot from LiveDataOwner; the slot starts null and,
 * being transient, is skipped by serialization.
 */
package items

import androidx.lifecycle.MutableLiveData
import livedata.LiveDataOwner
import io.mirilin.product.dalretia.services.post.model.v2.FeeReport
import io.mirilin.product.dalretia.services.post.model.v2.PostFormat

class FeeReportPost(id: String, name: String, icon: String, timestamp: Long, format: PostFormat, val feeReport: FeeReport.Report) : PostItem(id, name, icon, timestamp, format), LiveDataOwner {
    @Transient
    override var liveData: MutableLiveData<*>? = null
}
