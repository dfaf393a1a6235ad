/*
 * Forwards every proxy call to a target object. It looks up the called method again through the
 * target's own class loader and invokes it on the target. Exceptions thrown by the target are
 * rethrown unchanged, and other reflective failures are wrapped in a RuntimeException.
 */
package app.ui.nav;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(Object target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object target = this.target;
        ClassLoader classLoader = target.getClass().getClassLoader();
        try {
            Class<?> reflectedClass =
                    Class.forName(method.getDeclaringClass().getName(), true, classLoader);

            // getDeclaredMethod searches only the re-resolved declaring class itself, matching by
            // name and parameter types.
            Method reflectedMethod =
                    reflectedClass.getDeclaredMethod(method.getName(), method.getParameterTypes());

            return reflectedMethod.invoke(target, args);
        } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Reflection failed for method " + method, ex);
        }
    }
}
