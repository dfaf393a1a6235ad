/*
 * A dialog request whose only state is the callback its base keeps.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class CallbackDialog extends DialogCallbackHolder {
    public CallbackDialog(Function0 callback) {
        super(callback);
    }
}
