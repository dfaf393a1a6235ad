package app.handler

import io.mirilin.product.dalretia.NDDalretiaHandler

/**
 * Holds an [NDDalretiaHandler] as an [DalretiaHandlerProvider].
 */
class DalretiaHandlerHolder(override val handler: NDDalretiaHandler) : DalretiaHandlerProvider
