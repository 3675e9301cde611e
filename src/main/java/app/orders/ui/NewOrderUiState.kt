/*
 * Holds the new-order form fields and busy flags, and derives from them whether the form can be
 * submitted and which hint to show. isValid and firstError check the same things in the same
 * order: the busy flags, the trimmed address length against LoadCallbacks.defaultRange, the phone
 * via phoneLengthError, then the deadline via deadlineError.
 */
package app.orders.ui

import app.transfer.DateUtils.normalizeDate
import orders.LoadCallbacks

/** Состояние формы нового заказа. */
internal data class NewOrderUiState(
    val phone: String,
    val address: String,
    val note: String,
    val deadline: String,
    val submitting: Boolean,
    val error: String?,
    val pendingError: String?,
    val loadingCustomer: Boolean,
    val serverError: String?,
) {
    val isValid: Boolean
        get() =
            !submitting &&
                !loadingCustomer &&
                address.trim().length in LoadCallbacks.defaultRange &&
                phoneLengthError(phone) == null &&
                deadlineError() == null

    fun firstError(): String? =
        when {
            // While submitting or loading the customer, no hint is shown even though isValid is
            // false.
            submitting || loadingCustomer -> null
            // A blank address gets this message before the length check is reached.
            address.isBlank() -> "Введите адрес объекта, чтобы создать заказ"
            address.trim().length !in LoadCallbacks.defaultRange ->
                "Адрес — не длиннее 300 знаков"
            phoneLengthError(phone) != null ->
                "Исправьте телефон или очистите поле, чтобы создать заказ"
            deadlineError() != null ->
                "Исправьте срок сдачи или очистите поле, чтобы создать заказ"
            else -> null
        }

    /** null, если срок пуст или парсится; иначе — сообщение под полем. */
    fun deadlineError(): String? =
        if (deadline.isBlank() || normalizeDate(deadline) != null) null
        else "Срок в формате ДД.ММ.ГГГГ, например 01.11.2026"

    /**
     * Prints only the two flags, so field contents never appear in the string.
     */
    override fun toString(): String =
        "NewOrderUiState(submitting=$submitting, loadingCustomer=$loadingCustomer)"
}
