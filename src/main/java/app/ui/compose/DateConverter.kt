package app.ui.compose

import app.formula.FormulaScreenKt

/** Год и номер месяца календарной даты. */
object DateConverter {
    /**
     * The year is read from date.i, and the month number is computed from date.c().
     */
    @JvmStatic
    fun toRecord(date: wb.t_2): YearMonth =
        YearMonth(date.i.year, FormulaScreenKt.monthNumber(date.c()))
}
