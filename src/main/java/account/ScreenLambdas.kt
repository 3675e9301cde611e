/*
 * Collects many small lambda bodies behind one three-argument function, and caseIndex picks the
 * body on each invoke. Cases 0, 8 and 10 are measure bodies: they measure the child against
 * constraints widened by an edge value, report a size through scope.B and give an
 * OffsetPlacementBlock the shift to use when placing. The other cases take a composer as the
 * second argument and an Int of flags as the third, and most of them test those flags before
 * emitting content or calling impl.T. Each case casts its arguments before using them, so an
 * argument of the wrong type for the chosen case throws ClassCastException.
 */
package account

import app.orders.ui.ListItemDimens
import app.orders.ui.ListItemLambda
import app.pelvabex.ui.PelvaBexScreens
import app.settings.InviteMemberComponents
import app.sketch.BoardComposables
import app.ui3.SectionHeaders
import app.ui3.Theme
import app.ui3.WelnoMexCallouts
import app.ui3.WelnoMexColors
import app.flow.m0_2
import c0.a2_2
import c0.b0_2
import c0.z_2
import edges.Edges
import listcontent.ItemsContent
import lists.ItemLists
import app.layout3.r0_2
import app.layout3.u0_2
import v0.o1_2
import v0.p1_2
import z1.y_2

/**
 * Several layout and composable lambda bodies behind one class; [caseIndex] selects the body.
 */
class ScreenLambdas(
    @JvmField val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (caseIndex) {
        0 -> {
            val inset = ProfileShape.inset
            val scope = first as u0_2
            val measurable = second as r0_2
            val constraints = third as p3.a_2
            // The child is measured wider by the inset on both sides and centred over the slot.
            val pad = scope.R(inset) * 2
            val value = constraints.a
            val placeable = measurable.e(p3.a_2.a(p3.a_2.j(value) + pad, p3.a_2.h(constraints.a) + pad, 0, 0, 12, value))
            // Suppose scope.R(inset) returns 8. Then pad is 16 and the constraints given to e grow
            // by 16. The reported width is placeable.i minus 16, and mode 0 places the child at x
            // = -8, so 8 hangs past each side.
            val width = placeable.i - pad
            val height = placeable.j
            val block = OffsetPlacementBlock(pad, 0, placeable)
            scope.B(width, height, emptyMap(), block)
        }
        // The invite form's note (moved to app/settings/InviteScreens.kt).
        1 -> {
            // The cast result is thrown away and serves only to make a wrong argument type fail
            // here. Unlike the other composable cases, this one makes no flag test and passes
            // changed to inviteNote as received.
            first as e0.c_2
            val changed = third as Int
            app.settings.inviteNote(second as androidx.compose.runtime.Composer, changed)
            Unit
        }
        2 -> {
            first as e0.c_2
            val composer = second as b1.n_2
            val changed = third as Int
            // shouldRun is false only when bit 0x10 is set and bit 0x01 is clear. So changed 16
            // gives false, while 17 and 0 give true. Cases 7, 9, 12 to 16 and the else case repeat
            // this same test and branch.
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                BoardComposables.Hint(
                    "Вертикальный и горизонтальный делят ячейку на две отдельные. «Импост внутри ячейки» оставляет одну ячейку и делит только её заполнение — откроется «Поля ячейки».",
                    60.0, composer, 54, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
        3 -> {
            val modifier = first as s1.p_2
            val composer = second as b1.n_2
            third as Int
            val impl = composer as m0_2
            // Z gets a fixed key here, and q(false) is called once just before returning. The
            // single path through this case keeps the two calls paired.
            impl.Z(-2126899193)
            val color = (impl.k(p1_2.a) as o1_2).a
            val colorChanged = impl.f(color)
            var remembered = impl.N()
            // The draw block from b1.b_2 is rebuilt only when f(color) returns true or the slot
            // read by N holds b1.m_2.a. Otherwise the stored block is reused.
            if (colorChanged || remembered === b1.m_2.a) {
                remembered = b1.b_2(color, 1)
                impl.j0(remembered)
            }
            val drawBlock = remembered as (Any?) -> Any?
            val result = modifier.e(w1.g_2.e(s1.m_2.b, drawBlock))
            impl.q(false)
            result
        }
        4 -> {
            val content = first as (Any?, Any?) -> Any?
            val composer = second as b1.n_2
            var changed = third as Int
            // When neither bit of 6 is set, the flags are filled in from i(content): 4 when it
            // returns true, 2 otherwise. For example, changed 0 with i true becomes 4, and 4 and
            // 0x13 is 0, so shouldRun is true. Changed 18 already has bit 2, so it is left as is,
            // and 18 and 0x13 is 18, so shouldRun is false.
            if ((changed and 6) == 0) {
                changed = changed or if ((composer as m0_2).i(content)) 4 else 2
            }
            val shouldRun = (changed and 0x13) != 18
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                // Only bits 0x2, 0x4 and 0x8 of changed are passed on to content.
                content.invoke(composer, changed and 0xe)
            } else {
                impl.T()
            }
            Unit
        }
        5 -> {
            // This is the same body as case 4, reached through a different caseIndex.
            val content = first as (Any?, Any?) -> Any?
            val composer = second as b1.n_2
            var changed = third as Int
            if ((changed and 6) == 0) {
                changed = changed or if ((composer as m0_2).i(content)) 4 else 2
            }
            val shouldRun = (changed and 0x13) != 18
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                content.invoke(composer, changed and 0xe)
            } else {
                impl.T()
            }
            Unit
        }
        6 -> {
            val levels = first as List<*>
            val composer = second as b1.n_2
            var changed = third as Int
            if ((changed and 6) == 0) {
                // For levels, bit 8 chooses the test: g(levels) while bit 8 is clear, i(levels)
                // when it is set. The result then sets 4 or 2 as in case 4.
                changed = changed or if (if ((changed and 8) == 0) (composer as m0_2).g(levels) else (composer as m0_2).i(levels)) 4 else 2
            }
            val shouldRun = (changed and 0x13) != 18
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                // The ItemsContent is rebuilt when the bits in 0xe equal 4, when bit 8 is set and
                // i(levels) returns true, or when the slot holds b1.m_2.a. Otherwise the stored
                // one goes to ItemsColumn again.
                val levelsChanged = (changed and 0xe) == 4 || (changed and 8) != 0 && impl.i(levels)
                var remembered = impl.N()
                if (levelsChanged || remembered === b1.m_2.a) {
                    remembered = ItemsContent(0, levels)
                    impl.j0(remembered)
                }
                ItemLists.ItemsColumn(null, null, null, null, null, null, false, null, remembered as (Any?) -> Any?, composer, 0, 511)
            } else {
                impl.T()
            }
            Unit
        }
        7 -> {
            // The unused cast only checks the argument's type. Neither branch emits anything, and
            // T is called only when Q returns false.
            first as b0_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (!impl.Q(force, shouldRun)) {
                impl.T()
            }
            Unit
        }
        8 -> {
            val bleed = Edges.bleed
            val scope = first as u0_2
            val measurable = second as r0_2
            val constraints = third as p3.a_2
            val edge = scope.R(bleed)
            // size is twice edge plus h(constraints.a), and it is used for both bounds given to a.
            // If edge is 10 and h gives 300, the child is measured at 320 and the reported width
            // is 300. Mode 1 then places it at x = -10, so 10 extends past each side.
            val size = edge * 2 + p3.a_2.h(constraints.a)
            val placeable = measurable.e(p3.a_2.a(size, size, 0, 0, 12, constraints.a))
            val width = p3.a_2.h(constraints.a)
            val height = placeable.j
            val block = OffsetPlacementBlock(edge, 1, placeable)
            scope.B(width, height, emptyMap(), block)
        }
        9 -> {
            first as b0_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                WelnoMexCallouts.CalloutText(
                    "Этот тип изделия стал недоступен. Выберите другой тип: эту позицию уже не сохранить. Всё, что вы ввели — размеры, раскладка, цвет — сохранено и подставится в новый тип, где это применимо",
                    null, composer, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
        10 -> {
            val scope = first as u0_2
            val measurable = second as r0_2
            val constraints = third as p3.a_2
            val edge = scope.R(20f)
            val value = constraints.a
            val maxWidth = p3.a_2.h(value)
            // This repeats the widening of case 8 but passes a fixed 20f to R. Mode 2 takes the
            // same whole-edge shift as mode 1 in OffsetPlacementBlock, and pad is added to h of
            // the constraints for both bounds.
            val pad = edge * 2
            val sameValue = constraints.a
            val placeable = measurable.e(p3.a_2.a(maxWidth + pad, pad + p3.a_2.h(sameValue), 0, 0, 12, value))
            val width = p3.a_2.h(sameValue)
            val height = placeable.j
            val block = OffsetPlacementBlock(edge, 2, placeable)
            scope.B(width, height, emptyMap(), block)
        }
        11 -> {
            val item = first as ListItemLambda
            val composer = second as b1.n_2
            var changed = third as Int
            if ((changed and 6) == 0) {
                // Here the flags come from g(item), not from i as in cases 4 and 5.
                changed = changed or if ((composer as m0_2).g(item)) 4 else 2
            }
            val shouldRun = (changed and 0x13) != 18
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                // item.color is the only input that comes from the item. The padding and bar
                // height come from ListItemDimens, so they are the same for every item drawn by
                // this case.
                c0.r_2.a(
                    w.n_2.d(
                        a2_2.d(a2_2.c(c0.d_2.x(s1.m_2.b, 0f, ListItemDimens.verticalPadding, 1), 1f), ListItemDimens.barHeight),
                        item.color,
                        y_2.b,
                    ),
                    composer, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
        12 -> {
            first as e0.c_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                // Throws ClassCastException if the value under Theme.LocalColorScheme is not a
                // WelnoMexColors.
                PelvaBexScreens.InkNote((impl.k(Theme.LocalColorScheme) as WelnoMexColors).ink, composer, 6)
            } else {
                impl.T()
            }
            Unit
        }
        13 -> {
            first as e0.c_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                SectionHeaders.SectionHeader("Состав", c0.d_2.z(s1.m_2.b, 0f, 20f, 0f, 0f, 13), false, composer, 54, 4)
            } else {
                impl.T()
            }
            Unit
        }
        14 -> {
            first as e0.c_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                PelvaBexScreens.HintText(
                    "Нормы, состав и геометрию задают в кабинете на компьютере: длины реза принимают по чертежу, а не с телефона",
                    20f, composer, 54, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
        15 -> {
            first as b0_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                WelnoMexCallouts.CalloutText(
                    "Курс доллара выглядит неверным. Проверьте курс в настройках компании. Пока он не исправлен, надбавка по умолчанию не показывается.",
                    null, composer, 6,
                )
            } else {
                impl.T()
            }
            Unit
        }
        16 -> {
            first as b0_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                WelnoMexCallouts.CalloutText(
                    "Надбавка по умолчанию не пересчитывается в валюту компании и не показывается. Задайте курс в настройках компании. Длины и порог править можно, но сохранить получится только нулевую надбавку.",
                    null, composer, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
        else -> {
            // This branch is reached for every caseIndex other than 0 to 16, including negative
            // values.
            first as b0_2
            val composer = second as b1.n_2
            val changed = third as Int
            val shouldRun = (changed and 0x11) != 16
            val force = changed and 1
            val impl = composer as m0_2
            if (impl.Q(force, shouldRun)) {
                WelnoMexCallouts.CalloutText(
                    "Пока вы правили, эту систему сохранил другой человек. Обновите, чтобы увидеть его значения, затем внесите свои.",
                    null, composer, 0,
                )
            } else {
                impl.T()
            }
            Unit
        }
    }
}
