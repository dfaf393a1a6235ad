/*
 * Turns the five one-shot events of a service screen into side effects on a ServiceBaseFragment,
 * with the kind chosen by ServiceBaseFragment.onViewCreated. Kind 0 opens a URL, and kind 1 hands
 * a service to the fragment's onServiceSelected. Kinds 2, 3 and the rest each show an
 * informational dialog naming the service. Every payload is taken from its OneShot first, so a
 * null take result does nothing and an event is handled at most once.
 */
package app.service.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.customtabs.OneShot
import app.analytics.Analytics
import app.util.ContextUtils
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServiceActionObserver(
    val fragment: ServiceBaseFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val value = it as OneShot<String?>
                value.take()?.let {
                    // Links with the ratocsmart scheme are logged to analytics and started as a
                    // bare intent; all other links go to ContextUtils.openUrl. Both paths do
                    // nothing when the fragment has no context.
                    if (it.startsWith("ratocsmart://")) {
                        // Custom scheme: hand the link to whichever app handles it
                        fragment.context?.let { context ->
                            val uri = Uri.parse(it)
                            Analytics.logItemView(it)
                            // The intent sets no action or component, so only its data URI decides
                            // which activity resolves it. When no activity matches, the error is
                            // logged instead of propagating.
                            val intent = Intent()
                            intent.data = uri
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Log.e("BrowserHelper", "openWebPage error: activity not found")
                                e.printStackTrace()
                            }
                        }
                    } else {
                        fragment.context?.let { context ->
                            ContextUtils.openUrl(context, it)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val value = it as OneShot<NDServiceV2?>
                // What selection does is left to the concrete fragment.
                value.take()?.let { service ->
                    fragment.onServiceSelected(service)
                }
                return Unit
            }
            2 -> {
                val value = it as OneShot<NDServiceV2?>
                // The three dialog branches share -1 as the first argument and a single got-it
                // button with a null second parameter. They differ only in their message and title
                // resources.
                value.take()?.let { service ->
                    fragment.showMessageDialog(
                        -1,
                        message = fragment.getString(R.string.service_disabled_message, service.name),
                        title = fragment.getString(R.string.service_disabled_title),
                        mainAction = StyledDialogParams(
                            fragment.getString(R.string.common_got_it),
                            null
                        )
                    )
                }
                return Unit
            }
            3 -> {
                val value = it as OneShot<NDServiceV2?>
                value.take()?.let { service ->
                    fragment.showMessageDialog(
                        -1,
                        message = fragment.getString(R.string.service_waiting_message, service.name),
                        title = fragment.getString(R.string.service_waiting_title),
                        mainAction = StyledDialogParams(
                            fragment.getString(R.string.common_got_it),
                            null
                        )
                    )
                }
                return Unit
            }
            else -> {
                // This branch reuses the waiting title but pairs it with the activation message.
                val value = it as OneShot<NDServiceV2?>
                value.take()?.let { service ->
                    fragment.showMessageDialog(
                        -1,
                        message = fragment.getString(R.string.service_wait_activation_message, service.name),
                        title = fragment.getString(R.string.service_waiting_title),
                        mainAction = StyledDialogParams(
                            fragment.getString(R.string.common_got_it),
                            null
                        )
                    )
                }
                return Unit
            }
        }
    }
}
