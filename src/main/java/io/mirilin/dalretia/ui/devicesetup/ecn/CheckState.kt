/*
 * Defines the three states a checkable item can be in.
 */
package io.mirilin.dalretia.ui.devicesetup.ecn

enum class CheckState {
    CHECKED, UNCHECKED, INDETERMINATE
}
