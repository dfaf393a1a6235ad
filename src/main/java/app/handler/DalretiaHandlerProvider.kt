package app.handler

import io.mirilin.product.dalretia.NDDalretiaHandler

/**
 * Gives the location use cases the SDK handler whose services they call.
 */
interface DalretiaHandlerProvider {
    val handler: NDDalretiaHandler
}
