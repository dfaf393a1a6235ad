/*
 * Subclasses SplashActivity unchanged, giving instrumentation its own launch target.
 */
package io.mirilin.dalretia.jacoco

import io.mirilin.dalretia.ui.splash.SplashActivity

class InstrumentationActivity : SplashActivity() {

}
