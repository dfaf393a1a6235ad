package io.mirilin.dalretia.ui.splash

/**
 * Result of the splash update check against the store's version info: IMMEDIATE when this build
 * is below the minimum version (forced update), FLEXIBLE when a newer version is offered.
 */
enum class AppUpdateStatus {
    UP_TO_DATE,
    FLEXIBLE,
    IMMEDIATE
}
