/*
 * Holds the two enums DialogController uses. The private constructor prevents creating instances.
 */
package io.mirilin.dalretia.architecture.ui.dialog

class NDDialog private constructor() {

    enum class ComponentTag {
        TITLE,
        MESSAGE,
        INPUT,
        MAIN_ACTION,
        SECONDARY_ACTION,
    }

    /**
     * The lowercased name builds the content layout name, for example FULLSCREEN_LOADING gives
     * "arch_component_dialog_fullscreen_loading_type".
     */
    enum class Type {
        INPUT,
        VERTICAL_ACTION,
        HORIZONTAL_ACTION,
        FULLSCREEN_LOADING,
        CUSTOM
    }

}
