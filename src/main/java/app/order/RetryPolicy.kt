/*
 * showRetry takes an enabled flag and an onAttempt callback and builds bit flags from changed. It
 * then either builds and caches two values and passes them on, or takes the T() branch. At the end
 * it stores an object that captures the original arguments.
 */
package app.order

@JvmField
val provide = b1.e3_2(io.ktor.util.c_2(3))

fun showRetry(enabled: Boolean, onAttempt: za.a_2<*>, composer: b1.n_2, changed: Int) {
    val composerImpl = composer as b1.m0_2
    composerImpl.a0(-870798647)
    // When changed has no bits under mask 6, 4 or 2 is ORed in depending on h(enabled); the same
    // pattern with 32 or 16 covers mask 0x30.
    var flags = if (changed and 6 == 0) (if (composerImpl.h(enabled)) 4 else 2) or changed else changed
    if (changed and 0x30 == 0) {
        flags = flags or if (composerImpl.i(onAttempt)) 32 else 16
    }
    // flags and 0x13 equals 18 only when bits 2 and 16 are set and bit 1 is clear; changed 0 with
    // both checks false gives 18.
    if (composerImpl.Q(flags and 1, flags and 0x13 != 18)) {
        val registry = composerImpl.k(provide) as AttemptRegistry
        val currentOnAttempt = b1.u_2.D(onAttempt, composerImpl)
        val enabledFlags = flags and 0xe
        val invalid = composerImpl.i(registry) or (enabledFlags == 4) or composerImpl.g(currentOnAttempt)
        var effect = composerImpl.N()
        val empty = b1.m_2.a
        // The effect is rebuilt when any input is flagged or when N() returns b1.m_2.a itself.
        if (invalid || effect === empty) {
            effect = c5.k(enabled, registry, currentOnAttempt)
            composerImpl.j0(effect)
        }
        b1.u_2.c(registry, enabled, effect as za.l_2<*, *>, composerImpl)
        val attemptChanged = composerImpl.g(currentOnAttempt)
        var onClick = composerImpl.N()
        if (attemptChanged || onClick === empty) {
            onClick = d9.q(8, currentOnAttempt)
            composerImpl.j0(onClick)
        }
        c6.g_2.l(enabled, onClick as za.a_2<*>, composerImpl, enabledFlags)
    } else {
        composerImpl.T()
    }
    val endRestartGroup = composerImpl.s()
    if (endRestartGroup != null) {
        // The stored object captures changed, not the computed flags.
        endRestartGroup.d = c.f_2(enabled, onAttempt, changed, 5)
    }
}
