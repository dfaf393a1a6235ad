/*
 * Four named enable states: UNSUPPORT, DISABLED, ON and OFF.
 */
package io.mirilin.dalretia.ui.main.account.biometrics.data

enum class EnableStatus {
    UNSUPPORT,
    DISABLED,
    ON,
    OFF
}
