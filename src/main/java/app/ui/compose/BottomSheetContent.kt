/*
 * Renders the date-picking bottom sheet as a function object invoked with a constraints scope, a
 * composer and a change mask. The body opens an outer column node, then a nested box for the
 * header and a nested column for the scrolling calendar. Each node is opened with the same
 * sequence of c0, node creation or m0, and property setters, and each is closed by q(true). The
 * header subtitle comes from dateHolder.selectedDate, CalendarGrid draws the days, and the footer
 * content receives dateHolder and onDaySelected. When Q returns false, nothing is emitted and only
 * T is called.
 */
package app.ui.compose

import app.calendar.CalendarGrid
import app.settings.FieldUpdateLambda
import app.ui3.Banner
import app.ui3.Dialogs
import app.ui3.SheetColors
import app.flow.m0_2
import app.flow.n_2
import c0.y_2

/**
 * Главный контент bottom-sheet для выбора даты.
 */
internal class BottomSheetContent(
    private val style: SheetColors,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val dateHolder: CalendarState,
    private val selection: JointKind,
    private val days: List<DayCell>,
    private val onDaySelected: (DayCell) -> Unit
) : (y_2, n_2, Int) -> Unit {

    /**
     * Наполнитель bottom-sheet с карточкой, заголовком и телом выбора даты.
     */
    override fun invoke(boxWithConstraintsScope: y_2, cmp: n_2, changed: Int) {
        var dirty = changed
        // Bits 1 and 2 of the mask describe the scope argument; when both are clear, g compares
        // the scope and sets 4 if it reports a change, otherwise 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((cmp as m0_2).g(boxWithConstraintsScope)) 4 else 2
        }
        val composer = cmp as m0_2
        // 0x13 keeps bits 0, 1 and 4, so the second argument is false only for a mask such as 18,
        // where bits 1 and 4 are set and bit 0 is clear.
        if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
            // The bound passed in is the scope's b() minus Dialogs.IconSize, and the result is
            // combined with style.surface.
            val sheetModifier = w.n_2.d(
                c0.a2_2.f(
                    c0.a2_2.c(c0.w_2.a.a(s1.c_2.p), 1.0f),
                    0.0f,
                    boxWithConstraintsScope.b() - Dialogs.IconSize,
                    1
                ),
                style.surface,
                z1.y_2.b
            )
            val titleChanged = composer.g(title)
            var semantics = composer.N()
            // The semantics lambda is rebuilt and stored with j0 only when the title changed or N
            // returned the b1.m_2.a marker; otherwise the stored lambda is reused.
            if (titleChanged || semantics === b1.m_2.a) {
                semantics = FieldUpdateLambda(title, 14)
                composer.j0(semantics)
            }
            val columnModifier = a3.q.a(sheetModifier, semantics as Function1<*, *>)

            // внешняя колонка листа
            val arrangement = c0.j_2.c
            val horizontalAlignment = s1.c_2.u
            val columnPolicy = c0.z_2.a(arrangement, horizontalAlignment, cmp, 0)
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.m()
            val columnMaterialized = s1.a_2.c(cmp, columnModifier)
            val nodeFactory = s2.f_2.b
            // Every node opened here needs a matching q(true); this outer column stays open until
            // after the footer.
            composer.c0()
            // When S is true a new node is created from nodeFactory; otherwise m0 is called
            // instead.
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            // The setters run in a fixed order: measure policy, locals, key hash, then B, then the
            // materialized modifier. The header and body nodes repeat this same order.
            val setMeasurePolicy = s2.f_2.f
            b1.u_2.F(cmp, columnPolicy, setMeasurePolicy)
            val setLocals = s2.f_2.e
            b1.u_2.F(cmp, columnLocals, setLocals)
            val setKeyHash = s2.f_2.g
            b1.u_2.w(cmp, columnKeyHash, setKeyHash)
            val setFinal = s2.f_2.h
            b1.u_2.B(cmp, setFinal)
            val setModifier = s2.f_2.d
            b1.u_2.F(cmp, columnMaterialized, setModifier)

            Dialogs.SheetHandle(onDismiss, cmp, 0)

            // шапка с заголовком и выбранной датой
            val modifierCompanion = s1.m_2.b
            SectionTag(modifierCompanion, "sheet", "head", cmp)
            val boxPolicy = c0.r_2.d(s1.c_2.i, false)
            val headKeyHash = composer.T.hashCode()
            val headLocals = composer.m()
            val headMaterialized = s1.a_2.c(cmp, modifierCompanion)
            composer.c0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            b1.u_2.F(cmp, boxPolicy, setMeasurePolicy)
            b1.u_2.F(cmp, headLocals, setLocals)
            b1.u_2.w(cmp, headKeyHash, setKeyHash)
            b1.u_2.B(cmp, setFinal)
            b1.u_2.F(cmp, headMaterialized, setModifier)
            // With no selected date the subtitle is null, and DialogTitle gets only the title.
            val selected = dateHolder.selectedDate
            val subtitle: String?
            if (selected != null) {
                // The day name is looked up in Sentinel by the ordinal of selected.b().
                val dayName = Sentinel.get(selected.b().ordinal)
                val date = selected.i
                // The day of month, the value of p3.q.r(selected.c()) and the year are passed to
                // g1 with 2, 2 and 4. The three results are then joined with dots and placed after
                // the day name and a space.
                val formatted = ib.s_2.g1(2, date.dayOfMonth.toString()) + "." +
                    ib.s_2.g1(2, p3.q.r(selected.c()).toString()) + "." +
                    ib.s_2.g1(4, date.year.toString())
                subtitle = "$dayName $formatted"
            } else {
                subtitle = null
            }
            Dialogs.DialogTitle(title, subtitle, onDismiss, cmp, 0)
            // This closes the header box, so the Banner below sits directly in the outer column.
            composer.q(true)
            Banner(null, cmp, 0, 1)

            // прокручиваемое тело с календарём
            if (!(1.0f > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero")
            }
            val bodyModifier = c0.d_2.w(
                w.n_2.n(c0.g1(1.0f, false), w.n_2.m(cmp), true),
                Dialogs.Padding,
                10
            )
            val bodyPolicy = c0.z_2.a(arrangement, horizontalAlignment, cmp, 0)
            val bodyKeyHash = composer.T.hashCode()
            val bodyLocals = composer.m()
            val bodyMaterialized = s1.a_2.c(cmp, bodyModifier)
            composer.c0()
            if (composer.S) {
                composer.l(nodeFactory)
            } else {
                composer.m0()
            }
            b1.u_2.F(cmp, bodyPolicy, setMeasurePolicy)
            b1.u_2.F(cmp, bodyLocals, setLocals)
            b1.u_2.w(cmp, bodyKeyHash, setKeyHash)
            b1.u_2.B(cmp, setFinal)
            b1.u_2.F(cmp, bodyMaterialized, setModifier)
            // CalendarGrid is the only child of the body column, which is closed right after it.
            CalendarGrid(dateHolder, selection, days, cmp, 8)
            composer.q(true)
            Banner(null, cmp, 0, 1)

            // подвал листа
            Dialogs.Dialog(
                m1.i_2.d(-86785306, SheetFooterContent(0, dateHolder, onDaySelected), cmp),
                cmp,
                6
            )
            composer.q(true)
        } else {
            composer.T()
        }
    }
}
