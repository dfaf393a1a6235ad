/*
 * Gives access to the single NDDalretia kept in NDDalretia.mInstance. initialize builds it once
 * under double-checked locking on this object, and later calls ignore their config. getInstance
 * throws NDDalretiaNotInitException until then.
 */
package product.dalretia.instance

import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import io.mirilin.product.dalretia.NDDalretiaNotInitException

object DalretiaSingleton {
    @JvmStatic
    fun getInstance(): NDDalretia {
        if (NDDalretia.mInstance == null) {
            throw NDDalretiaNotInitException()
        }
        return NDDalretia.mInstance!!
    }

    fun initialize(config: NDDalretiaConfig) =
        NDDalretia.mInstance ?: synchronized(this) {
            NDDalretia.mInstance ?: NDDalretia(config).also {
                NDDalretia.mInstance = it
            }
        }
}
