/*
 * Singleton holder for one mutable static cache field, which starts as null.
 */
package app.reflect.annotations;

public final class ReflectionHolder {
    public static final ReflectionHolder INSTANCE = new ReflectionHolder();
    public static AppAttrDeviceListMapper cache;
}
