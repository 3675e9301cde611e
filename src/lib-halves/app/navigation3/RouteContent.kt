// Library cases cut out of src/main/java/app/navigation3/RouteContent.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.content.Context

/**
 * Passes all four arguments to v0.q unchanged and in the same order.
 */
val instanceFactory: (oa.h_2, Context, v0.t_2, k3.b_2) -> v0.q = { host, context, state, params ->
    v0.q(host, context, state, params)
}
