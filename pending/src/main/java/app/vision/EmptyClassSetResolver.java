/*
 * Asks the callback for the set bound to AppAttrDeviceListMapper. It returns a new resolver only
 * when that set is empty; a set with any element makes it throw ClassCastException.
 */
package app.vision;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import components.ControlMenuCallback;
import components.InputConfig;

public final class EmptyClassSetResolver implements InputConfig {

    public static final EmptyClassSetResolver INSTANCE = new EmptyClassSetResolver();

    @Override
    public Object resolve(ControlMenuCallback controlMenuCallback) {
        Set set = controlMenuCallback.setOf(AppAttrDeviceListMapper.class);
        // A fresh instance is returned, not the shared INSTANCE.
        EmptyClassSetResolver staticAssetResolver = new EmptyClassSetResolver();
        new HashMap<>();
        new HashMap<>();
        Iterator it = set.iterator();

        if (it.hasNext()) {
            // any registered element fails the cast
            it.next();
            throw new ClassCastException();
        }

        return staticAssetResolver;
    }

}
