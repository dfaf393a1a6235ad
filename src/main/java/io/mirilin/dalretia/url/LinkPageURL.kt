/*
 * Each constant lazily gets its URL string from ScreenAction, called with the constant and 28, and
 * logs an analytics content-select event keyed by its ordinal. Reordering constants changes the
 * ordinals that are logged.
 */
package io.mirilin.dalretia.url

import app.analytics.Analytics
import app.screens.ScreenAction

enum class LinkPageURL {
    DUMMY,               //0
    CANT_SEE_CUBE_BLUE_LIGHT,
    CANT_FIND_CUBE_BLE,
    CUBE_NOT_GREEN_LIGHT,
    CUBE_IS_BELONG_TO_ME,
    HOW_TO_TURN_ON_ECN,//5
    HOW_TO_GET_BROUTE_ID_PWD,
    TERMS_OF_SERVICE,
    PRIVACY_POLICY,
    CONTACT_EMAIL,
    ABOUT_FAQ, //10
    SMART_METER_CAL_ERROR,
    PRODUCT_HOME_PAGE,
    CANT_FIND_PIXI,
    BEEP_IR_POSITION, //14
    BEEP_LIGHT_FLASHING,
    BEEP_NOT_SUPPORT,
    BEEP_POWER_ON_FAIL,
    BEEP_CONTROL_FAIL,
    DEVICE_FORBIDDEN,
    GATEWAY_SKU_NOT_MATCH,
    INCORRECT_SERIAL_NUMBER,
    INVALID_USER,
    CANT_FIND_CAM,
    CANT_SEE_ATTO_GREEN_LIGHT,
    BLE_NOT_SUPPORT,
    HVSM_CAL_ERROR,
    FIND_RACTOR_MAC_ADDRESS,//27
    EDGE_NOT_GREEN_LIGHT,
    GOOGLE_PLAY,
    ENECOACH,;

    /**
     * The value is computed on the first read for each constant and cached after that. If invoke
     * returns something other than a String, the cast throws ClassCastException at that point.
     */
    val URL : String by lazy{
        ScreenAction(this, 28).invoke() as String
    }

    /**
     * The id sent is the ordinal as text, for example "10" for ABOUT_FAQ, with the content type
     * "faq".
     */
    fun logFAQEvent(){
        Analytics.logContentSelect(this.ordinal.toString(),"faq")
    }
}
