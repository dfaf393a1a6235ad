/*
 * A broadcast receiver that requests an FCM token when it gets a locale-changed intent and the
 * context is non-null.
 */
package app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.mirilin.dalretia.fcm.ContextExtensionKt;

public final class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        var action = intent != null ? intent.getAction() : null;
        // The hashCode check is a cheap prefilter. equals still decides, so a colliding action
        // string cannot trigger the request.
        if (action != null && action.hashCode() == -19011148 && action.equals("android.intent.action.LOCALE_CHANGED") && context != null) {
            ContextExtensionKt.requestFcmToken(context);
        }
    }
}
