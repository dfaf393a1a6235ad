package io.mirilin.dalretia.data.devices

/**
 * The Pellevio controllers and their EC buttons, as screens and use cases name the repository;
 * [PellevioDeviceRepoImpl] does the work.
 */
typealias PellevioDeviceRepository = PellevioDeviceRepoImpl
