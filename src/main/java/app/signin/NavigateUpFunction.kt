/*
 * Wraps a SignInActivityOnCreateFunction as an OnNavigateUpListener whose onNavigateUp returns the
 * function's result. Equality and hash follow the wrapped function, so two adapters around the
 * same function compare equal.
 */
package app.signin

import androidx.navigation.ui.AppBarConfiguration
import io.mirilin.dalretia.ui.signin.SignInActivityOnCreateFunction
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpFunction
        (private val function: SignInActivityOnCreateFunction) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onNavigateUp(): Boolean {
        return function.invoke()
    }
}
