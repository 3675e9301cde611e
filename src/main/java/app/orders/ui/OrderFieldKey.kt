package app.orders.ui

/** An editable field of the order card. */
enum class OrderFieldKey { ADDRESS, NOTE, PHONE, ORDER_DATE, DEADLINE, MARKUP, NEGOTIATED, DEPOSIT }
