package app.support2

/** A support ticket's status as the status choice offers it (the keys of [SupportLabels.statusKeys]). */
enum class TicketStatus { OPEN, PENDING_SUPPORT, PENDING_CUSTOMER, RESOLVED, CLOSED }
