package formatting

import com.welnomex.mobile.core.money.CurrencyMeta

/** [app.actions.formatMoney] under the name the document cards use. */
fun formatMoney(amount: Long, currency: CurrencyMeta): String = app.actions.formatMoney(amount, currency)
