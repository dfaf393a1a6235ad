package io.mirilin.dalretia.data.repository

import io.mirilin.product.dalretia.services.device.pellevio.PellevioService

/**
 * Gives the Pellevio setup screens and use cases the cloud service that lists and associates the
 * IR controllers and their devices.
 */
class SmaliaAssociationRepository(val service: PellevioService)
