/*
 * Tests a classifier reached from the argument through its accessor chain against one of two kind
 * rules picked by an integer mode. The companion holds one shared instance for mode 0 and one for
 * mode 1.
 */
package predicates

import app.callback2.OneArgFunction
import classifiers.ContainedClassifier
import classifiers.ContainerClassifier
import kotlin.reflect.jvm.internal.impl.types.X_2

class ClassifierPredicate(val mode: Int) : OneArgFunction<X_2, Boolean> {

    companion object {
        // Mode 0: a contained classifier whose container is a container classifier.
        @JvmField
        val CONTAINED_BY_CONTAINER = ClassifierPredicate(0)

        // Mode 1: either a container or a contained classifier.
        @JvmField
        val CONTAINER_OR_CONTAINED = ClassifierPredicate(1)
    }

    override fun invoke(it: X_2): Boolean {
        // Only mode 0 takes the container check; any other value, including 1 and negatives, falls
        // to the either-kind test.
        return when (mode) {
            0 -> {
                val classifier = it.v().i()
                classifier is ContainedClassifier && classifier.container() is ContainerClassifier
            }
            else -> {
                val classifier = it.v().i()
                classifier is ContainerClassifier || classifier is ContainedClassifier
            }
        }
    }
}
