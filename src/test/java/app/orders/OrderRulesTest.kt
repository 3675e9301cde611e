package app.orders

import api.result.NetworkFailure
import api.result.ServerFailure
import app.actions.formatMoney
import app.orders.ui.failureText
import app.orders.ui.message
import app.transfer.DateUtils
import app.transfer.DeadlineUtils
import app.transfer.OverdueStatus
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The rules the order screens rest on: dates, the deadline bands, money text and failure texts. */
class OrderRulesTest {
    private fun server(code: String?, status: Int = 409) =
        ServerFailure(status, code, "Сообщение сервера", emptyList(), emptyList(), emptyMap(), emptyMap(), emptyMap(), emptyList())

    @Test
    fun datesAreReadAsDayMonthYearAndMustExist() {
        assertEquals("2026-03-05", DateUtils.normalizeDate(" 05.03.2026 "))
        assertEquals("2024-02-29", DateUtils.normalizeDate("29.02.2024"))
        assertNull(DateUtils.normalizeDate("29.02.2026"))
        assertNull(DateUtils.normalizeDate("5.3.2026"))
    }

    @Test
    fun theDeadlineBandFollowsTheDaysLeftUnlessTheOrderIsFinished() {
        val today = LocalDate(2026, 11, 1)
        fun state(deadline: String, status: String = "NEW") = DeadlineUtils.buildDeadlineScale(deadline, null, status, today)!!.state
        assertEquals(OverdueStatus.ON_TRACK, state("2026-11-09"))
        assertEquals(OverdueStatus.ATTENTION, state("2026-11-04"))
        assertEquals(OverdueStatus.URGENT, state("2026-11-03"))
        assertEquals(OverdueStatus.OVERDUE, state("2026-10-30"))
        assertEquals(OverdueStatus.STOPPED, state("2026-10-30", "SHIPPED"))
        assertNull(DeadlineUtils.buildDeadlineScale("2026-02-30", null, "NEW", today))
    }

    @Test
    fun moneyIsGroupedWithTheTenantsSeparatorsAndSymbol() {
        val rub = CurrencyMeta("₽", "after", 2, " ", ",")
        assertEquals("1 234 567,89 ₽", formatMoney(123456789, rub))
        assertEquals("\u22125,00 ₽", formatMoney(-500, rub))
    }

    @Test
    fun failuresGetTheTextOfTheirCode() {
        assertEquals("Эта запись уже отменена. Обновите историю", failureText(server("PAYMENT_ALREADY_REVERSED")))
        assertEquals("Нет связи. Проверьте интернет и повторите", failureText(NetworkFailure))
        assertEquals("Срок закрытого или отменённого заказа менять нельзя", server("ORDER_DEADLINE_FROZEN", 404).message())
        assertEquals("Клиент не найден. Возможно, его удалили — выберите другого", server(null, 404).message())
    }
}
