package io.mirilin.product.dalretia.services.appsetting.model.v1

/**
 * Holds a fixed solution uuid meant to match IoeServiceSolution.uuid.
 */
object IoeServiceSolutionId {
    const val DEALER = "4153718a-9d49-402a-a2e0-ab16452cdf5a"
}
