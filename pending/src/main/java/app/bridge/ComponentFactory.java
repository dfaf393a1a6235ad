/*
 * Builds a fresh component instance for a name. Kind 0 yields a ComponentInstance and any other
 * kind yields an mlkit_common c object. Each call pulls a Context and an h_2 component from the
 * shared f_2 registry. It then submits two callables through e.b: one looks up the name and one
 * invokes the component. It returns the new instance without using either callable's result.
 */
package app.bridge;

import android.content.Context;

import java.util.HashMap;

import support.KeyedFactory;

public final class ComponentFactory extends KeyedFactory {
    public final int kind;

    @Override
    public final Object create(String name) {
        // Only 0 selects the first branch; every other kind, not just 1, takes the else path and
        // queues kind-1 callables.
        int i = this.kind;
        if (i == 0) {
            com.google.mlkit.common.sdkinternal.f_2 registry = com.google.mlkit.common.sdkinternal.f_2.b();
            Context context = (Context) registry.a(Context.class);
            com.google.mlkit.common.sdkinternal.h_2 sdkComponent = (com.google.mlkit.common.sdkinternal.h_2) registry.a(com.google.mlkit.common.sdkinternal.h_2.class);
            ComponentInstance componentInstance = new ComponentInstance();
            new HashMap();
            new HashMap();
            context.getPackageName();
            com.google.mlkit.common.sdkinternal.c.a(context);
            com.google.mlkit.common.sdkinternal.e scheduler = com.google.mlkit.common.sdkinternal.e.a();
            DialogAction DialogAction = new DialogAction(name, 0);
            // getClass() works as a null check: it throws NullPointerException if e.a() returned
            // null, even though e.b is called statically.
            scheduler.getClass();
            com.google.mlkit.common.sdkinternal.e.b(DialogAction);
            com.google.mlkit.common.sdkinternal.e scheduler2 = com.google.mlkit.common.sdkinternal.e.a();
            // Same null check on the registry's component before it is wrapped in an ActionLabel.
            sdkComponent.getClass();
            ActionLabel ActionLabel = new ActionLabel(sdkComponent, 0);
            scheduler2.getClass();
            com.google.mlkit.common.sdkinternal.e.b(ActionLabel);
            return componentInstance;
        } else {
            com.google.mlkit.common.sdkinternal.f_2 registry2 = com.google.mlkit.common.sdkinternal.f_2.b();
            Context context2 = (Context) registry2.a(Context.class);
            com.google.mlkit.common.sdkinternal.h_2 sdkComponent2 = (com.google.mlkit.common.sdkinternal.h_2) registry2.a(com.google.mlkit.common.sdkinternal.h_2.class);
            com.google.android.gms.internal.mlkit_common.c commonInstance = new com.google.android.gms.internal.mlkit_common.c();
            new HashMap();
            new HashMap();
            context2.getPackageName();
            com.google.mlkit.common.sdkinternal.c.a(context2);
            com.google.mlkit.common.sdkinternal.e scheduler3 = com.google.mlkit.common.sdkinternal.e.a();
            DialogAction DialogAction2 = new DialogAction(name, 1);
            scheduler3.getClass();
            com.google.mlkit.common.sdkinternal.e.b(DialogAction2);
            com.google.mlkit.common.sdkinternal.e scheduler4 = com.google.mlkit.common.sdkinternal.e.a();
            sdkComponent2.getClass();
            ActionLabel ActionLabel2 = new ActionLabel(sdkComponent2, 1);
            scheduler4.getClass();
            com.google.mlkit.common.sdkinternal.e.b(ActionLabel2);
            return commonInstance;
        }
    }

    public ComponentFactory(int i) {
        // kind is kept for create, and 5 is passed unchanged to KeyedFactory.
        super(5);
        this.kind = i;
    }
}
