/*
 * Singleton adapter for interface e whose e method passes the r_2 container to
 * TransportRegistrar's component lambda and returns what that lambda builds.
 */
package app.transport;

import com.google.firebase.datatransport.TransportRegistrar;

import m1.e;
import m1.r_2;

public final class ComponentRegistrarFactory implements e {

    public static final ComponentRegistrarFactory INSTANCE = new ComponentRegistrarFactory();

    @Override
    public final Object e(r_2 container) {
        return TransportRegistrar._lambda$getComponents$0(container);
    }
}
