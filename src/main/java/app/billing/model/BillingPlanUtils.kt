/*
 * Stateless helpers for the billing screen. filterPaidPlans drops plans whose period is missing or
 * not positive. distinctPeriods builds on filterPaidPlans, so both apply the same rule for which
 * plans count. blocksFor maps a Platform to one of two fixed BillingBlocks text sets. No state is
 * kept between calls: each function reads only its arguments.
 */
package app.billing.model

import app.platform.Platform
import com.welnomex.mobile.feature.billing.data.PaymentPlan

// Чистые helpers для экрана оплаты/подписки: фильтрация тарифов и сборка
// локализованных формулировок по платформе.

// Пробельные символы: обычный пробел, NBSP, NNBSP, thin space.
@JvmField
val groupingSpaces = charArrayOf(' ', '\u00A0', '\u202F', '\u2009')
@JvmField
val decimalSeparators = charArrayOf(',', '.')

/** Тарифы с заданным сроком (periodMonths > 0). */
fun filterPaidPlans(plans: List<PaymentPlan>): List<PaymentPlan> =
    plans.filter { (it.periodMonths ?: 0) > 0 }

/**
 * Example: periods [12, null, 1, 12, 0, 3] are filtered to [12, 1, 12, 3]. Removing duplicates
 * gives [12, 1, 3], and sorting gives [1, 3, 12].
 */
fun distinctPeriods(plans: List<PaymentPlan>): List<Int> =
    filterPaidPlans(plans).mapNotNull { it.periodMonths }.distinct().sorted()

/** Order of plans of one period on the screen: the cheaper first. */
val PaymentPlan.sortKey: Long get() = priceMinor

/** Локализованные формулировки блоков экрана — различаются по платформе. */
fun blocksFor(platform: Platform): BillingBlocks {
    // The branch is chosen by the enum's ordinal, not by its name. Reordering or inserting
    // Platform entries silently swaps the texts. Any ordinal other than 0, 1 or 2 throws
    // NoWhenBranchMatchedException.
    return when (platform.ordinal) {
        // Ordinal 1 hides both the requisites and the how-to block. Only this branch sets a
        // hiddenNote, and its wording describes the company's subscription state rather than
        // paying.
        1 -> BillingBlocks(
            showsRequisites = false,
            showsHowTo = false,
            hiddenNote = "Подробности — у администратора компании",
            lead = "Состояние подписки компании",
            loadingNote = "Загружаем тарифы…",
            offlineNote = "Без связи тарифы не показать",
            noPlansNote = "Тарифов сейчас нет",
            historyEmptyNote = "Здесь появятся заявки компании и результаты проверки",
            historyLead = "Заявки компании и результаты проверки",
            accessNote = "Тариф компании смотрят владелец компании и менеджер по продажам",
            otherPlansNote = "Что входит в другие тарифы — у администратора компании",
            historyEmptyTitle = "Заявок ещё не было",
            noPaymentsYetNote = "Действует пробный период или доступ только для просмотра",
            inventoryReadOnlyNote = "Можно просматривать склад",
        )
        // Ordinals 0 and 2 share the transfer-payment wording and show requisites. They differ
        // only in showsHowTo, which is true for 0 and false for 2.
        0, 2 -> BillingBlocks(
            showsRequisites = true,
            showsHowTo = platform.ordinal != 2,
            hiddenNote = null,
            lead = "Оплата переводом. Платёж проверяет сотрудник Contoso",
            loadingNote = "Загружаем тарифы и реквизиты…",
            offlineNote = "Без связи тарифы и реквизиты для оплаты не показать",
            noPlansNote = "Тарифов к оплате сейчас нет. Напишите в поддержку — тариф подберут вручную",
            historyEmptyNote = "Здесь появятся отправленные заявки на оплату",
            historyLead = "Заявки на оплату и результаты проверки",
            accessNote = "Оплатой подписки занимаются владелец компании и менеджер по продажам",
            otherPlansNote = "Что входит в другие тарифы и чем они отличаются — в кабинете на сайте",
            historyEmptyTitle = "Заявок на оплату ещё не было",
            noPaymentsYetNote = "Оплаты ещё не было. Действует пробный период или доступ только для просмотра",
            inventoryReadOnlyNote = "Можно просматривать склад. Для изменений нужен тариф со складским учётом",
        )
        else -> throw NoWhenBranchMatchedException()
    }
}
