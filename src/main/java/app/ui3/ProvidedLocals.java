/*
 * Declares a composition local whose default comes from a RouteSerializerFactory. ShowContent
 * reads the StateHolder from that local and hands it, with a remembered DispatchLambda, to
 * Updater.e.
 */
package app.ui3;

import app.di2.DefinitionLambda;
import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.CompositionLocal;
import app.flow.ScopeUpdateScope;
import app.flow.Updater;
import app.navigation3.RouteSerializerFactory;
import app.render.DispatchLambda;
import za.Function1;

public abstract class ProvidedLocals {
    public static final CompositionLocal DefaultLocal =
            new CompositionLocal(new RouteSerializerFactory(14));

    public static final void ShowContent(Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.a0(260814764);
        if (impl.Q(changed & 1, changed != 0)) {
            StateHolder holder = (StateHolder) impl.k(DefaultLocal);
            boolean changed2 = impl.g(holder);
            Object value = impl.N();
            // The DispatchLambda is rebuilt and stored only when the holder differs from the one
            // seen before or the slot is still empty; otherwise the stored instance is reused.
            if (changed2 || value == ComposerEmpty2.EMPTY) {
                value = new DispatchLambda(8, holder);
                impl.j0(value);
            }
            Updater.e(holder, (Function1) value, impl);
        } else {
            impl.T();
        }
        ScopeUpdateScope scope = impl.s();
        // When a scope is returned, a DefinitionLambda built from the original changed value is
        // stored in its d field.
        if (scope != null) {
            scope.d = new DefinitionLambda(changed, 6);
        }
    }
}
