/*
 * Builds a lookup table once, when the class is first initialized, that maps each failure code
 * string to the Russian text shown to the user for it. The static block fills a fixed array of 29
 * code/message pairs, then passes the array to Kotlin's mapOf, whose map iterates in the array's
 * order. Callers read the result through the single static field and need no setup call.
 */
package orders;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FailureMessages {
    /**
     * Declared as Object, so callers must cast it to a Map before looking up a code. It is
     * assigned exactly once, in the static block below.
     */
    public static final Object errors;

    static {
        // The array length must equal the number of filled slots, indices 0 to 28. A slot left
        // null would make mapOf fail when it reads that pair, and the class would then fail to
        // initialize.
        Pair[] pairs = new Pair[29];
        // In each Pair, the first value is the lookup key and the second is the message. Keys must
        // stay distinct, because mapOf keeps only the last message for a repeated key.
        pairs[0] = new Pair("PAYMENT_RATE_UNAVAILABLE", "Курс на сегодня недоступен: банк не отдаёт курс. Укажите курс вручную.");
        pairs[1] = new Pair("ORDER_CURRENCY_CONFIRMATION_REQUIRED", "Подтвердите валюту существующего заказа");
        pairs[2] = new Pair("PAYMENT_OPERATION_ABANDONED", "Попытка отменена. Подготовьте новый платёж");
        pairs[3] = new Pair("PAYMENT_ALREADY_REVERSED", "Эта запись уже отменена. Обновите историю");
        pairs[4] = new Pair("PAYMENT_QUOTE_EXPIRED", "Данные расчёта изменились. Обновите расчёт и проверьте сумму");
        pairs[5] = new Pair("PAYMENT_QUOTE_INVALID", "Откройте оплату заново");
        pairs[6] = new Pair("PAYMENT_LEDGER_NOT_ACTIVE", "История платежей по этому заказу ещё не начата. Обновите заказ");
        pairs[7] = new Pair("PAYMENT_ABANDON_LIMIT_EXCEEDED", "По этому заказу слишком много закрытых попыток. Обратитесь в поддержку.");
        // Slots 8 and 9 carry identical text, so a user sees the same message for either code.
        pairs[8] = new Pair("IDEMPOTENCY_KEY_REQUIRED", "Не удалось подготовить безопасную отправку. Откройте оплату заново");
        pairs[9] = new Pair("IDEMPOTENCY_KEY_INVALID", "Не удалось подготовить безопасную отправку. Откройте оплату заново");
        // The date bounds named here are only displayed; nothing in this class enforces them.
        pairs[10] = new Pair("PAYMENT_DATE_INVALID", "Проверьте дату получения: не раньше 2000 года и не позже завтрашнего дня");
        pairs[11] = new Pair("PAYMENT_OPENING_UNCHANGED", "Начальный остаток не изменился. Укажите другую сумму");
        pairs[12] = new Pair("PAYMENT_OPENING_REASON_REQUIRED", "Укажите причину исправления (до 500 символов)");
        pairs[13] = new Pair("ORDER_MONEY_CONTEXT_CHANGED", "Цена или параметры платежа изменились. Откройте оплату заново и проверьте сумму");
        // Shares its message with slot 13, so both codes show the same prompt.
        pairs[14] = new Pair("PAYMENT_QUOTE_MISMATCH", "Цена или параметры платежа изменились. Откройте оплату заново и проверьте сумму");
        pairs[15] = new Pair("IDEMPOTENCY_KEY_CONFLICT", "Эта попытка уже была отправлена с другими данными. Закройте окно и введите платёж заново");
        pairs[16] = new Pair("PAYMENT_LEDGER_INCONSISTENT", "Сумма платежей по заказу не сходится с историей. Ничего не изменено — обратитесь в поддержку.");
        pairs[17] = new Pair("PAYMENT_CURSOR_INVALID", "История изменилась. Обновите список платежей");
        pairs[18] = new Pair("PAYMENT_TOTAL_LIMIT_EXCEEDED", "Сумма платежей по заказу слишком велика. Уменьшите сумму");
        pairs[19] = new Pair("PAYMENT_RATE_INVALID", "Курс указан неверно. Введите положительное число для пары валют, показанной в форме.");
        pairs[20] = new Pair("PAYMENT_RATE_WARNING_UNACKNOWLEDGED", "Проверьте предупреждения и подтвердите или исправьте платёж");
        // Same text as slot 20, so both codes lead the user to the same warning check.
        pairs[21] = new Pair("PAYMENT_POSSIBLE_DUPLICATE", "Проверьте предупреждения и подтвердите или исправьте платёж");
        pairs[22] = new Pair("PAYMENT_REVERSAL_REASON_REQUIRED", "Укажите причину отмены (до 500 символов)");
        pairs[23] = new Pair("PAYMENT_QUOTE_REQUIRED", "Дождитесь расчёта суммы по заказу");
        pairs[24] = new Pair("PAYMENT_AMOUNT_INVALID", "Сумма платежа указана неверно. Проверьте её и повторите");
        pairs[25] = new Pair("PAYMENT_CURRENCY_UNSUPPORTED", "Эта валюта для платежей не поддерживается. Выберите другую из списка");
        pairs[26] = new Pair("PAYMENT_LEDGER_REQUIRED", "По этому заказу оплата ведётся отдельными платежами. Обновите приложение или внесите платёж в веб-кабинете.");
        pairs[27] = new Pair("ORDER_NEGOTIATED_PRICE_FROZEN", "Договорную цену закрытого или отменённого заказа менять нельзя. Обновите карточку");
        pairs[28] = new Pair("ORDER_CANCELLED_PAYMENTS_FORBIDDEN", "Заказ отменён: платёж внести нельзя. Ошибочно внесённую запись можно отменить в истории платежей.");
        // error code -> user-facing message
        errors = MapsKt.mapOf(pairs);
    }
}
