/*
 * Kind of location last shown: none, postal code or coordinates.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

enum class LocationType {
    NONE, JP, OTHER
}
