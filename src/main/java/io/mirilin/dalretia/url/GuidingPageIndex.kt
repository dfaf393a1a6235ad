/*
 * Two enum constants, WPS_SETTING and ETHERNET_SETTING, identify which guiding page is meant.
 */
package io.mirilin.dalretia.url

enum class GuidingPageIndex {
    WPS_SETTING,
    ETHERNET_SETTING
}
