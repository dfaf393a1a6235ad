/*
 * A dialog request with no state beyond the callback its base stores.
 */
package io.mirilin.dalretia.architecture.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class SimpleDialog extends DialogCallbackBase {
    public SimpleDialog(Function0 callback) {
        super(callback);
    }
}
