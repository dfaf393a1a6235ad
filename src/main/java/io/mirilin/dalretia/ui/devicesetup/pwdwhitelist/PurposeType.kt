/*
 * Purposes the purpose screen can hold. NONE means none is picked yet and keeps Next disabled.
 */
package io.mirilin.dalretia.ui.devicesetup.pwdwhitelist

enum class PurposeType {
    NONE, TOTAL_CONSUMPTION, ZEH
}
