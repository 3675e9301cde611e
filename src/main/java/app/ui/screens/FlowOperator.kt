package app.ui.screens

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow whose collection is picked by [mode]. [upstream] is the source flow and
 * [block] is the object the selected mode works with.
 */
internal class FlowOperator :
    Flow<Any?> {

    /**
     * 0, 4 -> collect [upstream] through a wrapping collector built around [block]
     * 1 -> run [block] once [upstream] has completed or failed
     * 2 -> run [block] with the error [upstream] failed with, if any
     * 3 -> collect [upstream] through a wrapping collector built around [block]
     */
    private val mode: Int
    private val upstream: Flow<Any?>
    private val block: Any?

    constructor(upstream: Flow<Any?>, block: Any?, mode: Int) {
        this.mode = mode
        this.upstream = upstream
        this.block = block
    }
    /**
     * Always selects mode 1, so block runs after upstream finishes.
     */
    constructor(upstream: Flow<Any?>, block: suspend (FlowCollector<Any?>, Throwable?) -> Unit) {
        mode = 1
        this.upstream = upstream
        this.block = block
    }

    override suspend fun collect(activeCollector: FlowCollector<Any?>) {
        // Mode 4 and any value outside 0 to 3 take the else branch.
        when (mode) {
            0 -> {
                // Mode 0 requires block to be a DashboardDeps; anything else fails the cast.
                upstream.collect(k0.b1_2(1, activeCollector, block as DashboardDeps))
            }
            1 -> {
                // Run the block after upstream finishes; on failure run it with the cause and rethrow.
                val handler = block as suspend (FlowCollector<Any?>, Throwable?) -> Unit
                try {
                    upstream.collect(activeCollector)
                } catch (caught: Throwable) {
                    ob.k0_2.c(ob.v0_2(caught), handler, caught)
                    // The completion call below is skipped on failure, and the caller still sees
                    // upstream's exception.
                    throw caught
                }
                val safeCollector = pb.q(activeCollector, coroutineContext)
                try {
                    handler(safeCollector, null)
                } finally {
                    // Released even when handler throws.
                    safeCollector.releaseIntercepted()
                }
            }
            2 -> {
                // Collect upstream, then hand any error it failed with to the block.
                val cb = block as suspend (FlowCollector<Any?>, Throwable) -> Unit
                // Null means upstream completed without error, so block is not called.
                val error = ob.k0_2.f(upstream as ob.i_2, activeCollector) as Throwable?
                if (error != null) cb(activeCollector, error)
            }
            3 -> {
                (upstream as pb.k).collect(
                    c5.z_2(kotlin.jvm.internal.u_2(), activeCollector, block as b1.g2_2, 1),
                )
            }
            else -> {
                upstream.collect(k0.b1_2(3, activeCollector, block))
            }
        }
    }
}
