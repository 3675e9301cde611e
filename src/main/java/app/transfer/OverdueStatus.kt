package app.transfer

/** Where an order stands against its deadline (see DeadlineUtils.buildDeadlineScale). */
enum class OverdueStatus { ON_TRACK, ATTENTION, URGENT, OVERDUE, STOPPED }
