package io.mirilin.dalretia.data.repository

/**
 * The data source IndexedCallback's tag 28 wraps. The camera playback repository (the device
 * cache holder the view model factory passes) is a separate type, taken by tag 27; nothing in the
 * tree builds a RepositoryDataSource, so it has no members yet.
 */
class RepositoryDataSource
