/*
 * Declares three named link-handling choices; the constants carry no data or behavior.
 */
package io.mirilin.dalretia.ui.extension

enum class LinkBehavior {

    NestedWebView,

    SystemBrowser,

    InApp,
}
