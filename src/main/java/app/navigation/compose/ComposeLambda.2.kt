/*
 * Runs one of several composable bodies picked by an integer tag, casting the two captured values
 * only when a body runs. The Compose runtime calls invoke with the composer and change bits. Each
 * branch first decides whether it may skip and keep its last output. Otherwise it casts its
 * captured values and emits content. The secondary constructor builds the navigation-entry branch.
 */
package app.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.navigation.compose.q

/**
 * Composable lambda bodies merged into one class.
 * [kind] selects which body runs; [first] and [second] carry the captured values.
 */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Maps to kind 2 with the scope stored as first and the entry as second, the order branch 2
     * reads them in.
     */
    constructor(entry: NavBackStackEntry, scope: AnimatedContentScope) : this(2, scope, entry)

    /**
     * A captured value of the wrong type throws ClassCastException when its branch runs, not when
     * the object is built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 4 are matched explicitly; any other value, negatives included, runs the last
        // branch.
        when (kind) {
            0 -> {
                // The group is skipped and its last output kept only when the two low change bits
                // equal 2 and the composer is skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (first as q).o.invoke(second as NavBackStackEntry, composer, 0)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    bb.a_2.z(first as p1.c_2, second as m1.d_2, composer, 0)
                }
            }
            2 -> {
                val entry = second as NavBackStackEntry
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The entry's destination must be a ComposeNavigator.Destination or the cast
                    // throws; its content receives the captured scope and this entry.
                    val destination = entry.destination
                    (destination as ComposeNavigator.Destination).content
                        .invoke(first as AnimatedContentScope, entry, composer, 0)
                }
            }
            3 -> {
                // Here the skip decision goes to shouldExecute, given whether the low bits differ
                // from 2 and bit 0 of changed.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val minWidth = x0.b_2.b
                    val minHeight = x0.b_2.c
                    val modifier = c0.d_2.u(c0.a2_2.a(s1.m_2.b, minWidth, minHeight), first as c0.p1_2)
                    val arrangement = c0.j_2.d
                    val alignment = s1.c_2.s
                    val content = second as m1.d_2
                    val measurePolicy = c0.t1_2.a(arrangement, alignment, composer, 54)
                    val keyHash = b1.u_2.u(composer)
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = s2.f_2.b
                    // Emit the layout node and apply its policy, locals, key hash and modifier.
                    composer.startReusableNode()
                    // A node is created only while inserting; on recomposition the existing one is
                    // reused, and either way it must exist before the setters below run.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                    b1.u_2.F(composer, localMap, s2.f_2.e)
                    val setKeyHash = s2.f_2.g
                    // The key hash is written on first insertion or when it differs from the
                    // remembered value, so an unchanged hash causes no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        u.r_2.n(keyHash, composer, keyHash, setKeyHash)
                    }
                    b1.u_2.F(composer, materialized, s2.f_2.d)
                    content.invoke(c0.x1_2.a, composer, 6)
                    // Closes the node opened by startReusableNode once the content has run inside
                    // it.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    x0.b1_2.a((first as x0.c1_2).j, second as m1.d_2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (first as Function3<Any?, Composer, Int, Any?>).invoke(second as y0.m_2, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
