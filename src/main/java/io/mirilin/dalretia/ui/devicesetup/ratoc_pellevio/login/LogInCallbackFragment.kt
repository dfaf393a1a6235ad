package io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment

/**
 * Screen that receives the result of the appliance cloud's log-in; the status it observes is
 * handled by ServiceLambda mode 12 (navigate on 200, consent dialog on 403, error otherwise).
 */
abstract class LogInCallbackFragment : NDBaseFragment()
