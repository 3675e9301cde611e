@file:JvmName("MoneyFormat")

package app.actions

import com.welnomex.mobile.core.money.CurrencyMeta

/** [amount] in minor units as text in [currency]; the rules are [UiHelpers2.formatMoney]'s. */
fun formatMoney(amount: Long, currency: CurrencyMeta): String = UiHelpers2.formatMoney(amount, currency)

// "1234567" with " " gives "1 234 567".
internal fun groupDigits(whole: String, separator: String): String {
    val head = whole.length % 3
    val groups = (if (head > 0) listOf(whole.take(head)) else emptyList()) + whole.drop(head).chunked(3)
    return groups.joinToString(separator)
}
