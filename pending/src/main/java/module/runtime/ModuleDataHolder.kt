/*
 * Gives subclasses a moduleData property delegated to LazyProperties.softLazy, built from the
 * constructor's module.
 */
package module.runtime

import initializers.IndexedLambda
import properties.LazyProperties

abstract class ModuleDataHolder(module: ModuleContainer) {
    val moduleData by LazyProperties.softLazy(
            null,
            IndexedLambda(module, 19)
    )
}
