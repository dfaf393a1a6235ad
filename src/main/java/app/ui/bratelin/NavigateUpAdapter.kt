/*
 * Gives AppBarConfiguration a navigate-up listener whose onNavigateUp reports false every time it
 * is called.
 */
package app.ui.bratelin

import androidx.navigation.ui.AppBarConfiguration

import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivityNavigateUpFunction

class NavigateUpAdapter(val function: BrateLinActivityNavigateUpFunction) :
    AppBarConfiguration.OnNavigateUpListener {
    // The fallback never handles navigate-up itself.
    override fun onNavigateUp(): Boolean {
        return false
    }
}
