package io.mirilin.dalretia.storage.preference

/**
 * storage preference
 */
abstract class PreferenceModel()
