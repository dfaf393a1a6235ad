package app.mapping

import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.signin.signin.SignInViewModel

/**
 * Maps the sign-in request's resource to whether it succeeded, for the sign-in screen's observer.
 */
class ResultMapper(
    private val model: SignInViewModel,
    private val kind: Int,
) : (Resource<*>) -> Boolean {

    override fun invoke(resource: Resource<*>): Boolean = resource.status == Status.SUCCESS
}
