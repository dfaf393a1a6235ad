/*
 * Holds a link behavior together with the URL it applies to.
 */
package ui.helpers

import io.mirilin.dalretia.ui.extension.LinkBehavior

class LinkSpec(val type: LinkBehavior, val url: String)
