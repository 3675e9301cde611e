package app.orders.ui

/** Черновик данных об оплате. */
data class PaymentDraft(
    val amount: String = "",
    val currency: String = "",
    val date: String = "",
    val rate: String = "",
    /** true — курс задан вручную. */
    val manualRate: Boolean = false,

    /** true — пользователь подтвердил выбранную валюту. */
    val currencyConfirmed: Boolean = false,
)
