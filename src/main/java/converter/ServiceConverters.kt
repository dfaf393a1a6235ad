package converter

import com.squareup.moshi.Types
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.store.model.v2.NDServicePermissions

/**
 * Room column converters of the service tables: permissions and string lists are stored as JSON
 * text, and NULL stays null both ways.
 */
object ServiceConverters {
    private val permissionsAdapter = DalretiaMoshiProvider.moshi.adapter(NDServicePermissions::class.java)

    private val stringListAdapter = DalretiaMoshiProvider.moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java)
    )

    @JvmStatic
    fun toJsonPermissions(permissions: NDServicePermissions?): String? =
        permissions?.let { permissionsAdapter.toJson(it) }

    @JvmStatic
    fun toPermissions(json: String?): NDServicePermissions? =
        json?.let { permissionsAdapter.fromJson(it) }

    @JvmStatic
    fun toJsonList(list: List<String>?): String? =
        list?.let { stringListAdapter.toJson(it) }

    @JvmStatic
    fun toStringList(json: String?): List<String>? =
        json?.let { stringListAdapter.fromJson(it) }
}
